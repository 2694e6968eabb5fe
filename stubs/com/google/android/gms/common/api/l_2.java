package com.google.android.gms.common.api;

/** Stand-in for the Play services API exception: a failed call with its status code. */
public final class l_2 extends Exception {
    public final int statusCode;

    public l_2(int statusCode) {
        super(statusCode + ": ");
        this.statusCode = statusCode;
    }
}
