package com.android.billingclient.api;

/** Stand-in for Play Billing's result; {@code a} is the response code (0 OK, 1 user cancelled, 7 already owned, 8 not owned). */
public final class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
