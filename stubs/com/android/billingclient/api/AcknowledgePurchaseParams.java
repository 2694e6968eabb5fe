package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledgement request; the builder's {@code a} is the purchase token, {@code a()} builds. */
public final class AcknowledgePurchaseParams {
    final String token;

    private AcknowledgePurchaseParams(String token) {
        this.token = token;
    }

    public static final class Builder {
        public String a;

        public Builder(int unused) {
        }

        public AcknowledgePurchaseParams a() {
            return new AcknowledgePurchaseParams(a);
        }
    }
}
