package com.google.gson.internal;

/** Stand-in for the consent SDK's (UMP) form error, under this package: {@code b} the code, {@code a} the message. */
public final class e_2 {
    public final String a;
    public final int b;

    public e_2(int code, String message) {
        this.b = code;
        this.a = message;
    }
}
