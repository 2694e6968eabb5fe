package com.google.android.gms.common.api;

/** Stand-in for the Play services API exception: a failed call with its status code. */
public final class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": ");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
