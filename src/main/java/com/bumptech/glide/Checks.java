package com.bumptech.glide;

/**
 * The app's own checks.
 */
public final class Checks {

    // Throws a NullPointerException with the message when the value is missing.
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // Error hook for a subscription that failed after it was unsubscribed: no one is left to
    // receive the error, so it is dropped.
    public static void dropError() {
    }
}
