package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Play Billing's purchase-flow request; the builder's {@code a} lists the products, {@code a()} builds. */
public final class BillingFlowParams {
    final ArrayList<SkuDetails> skuDetails;

    private BillingFlowParams(ArrayList<SkuDetails> skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static final class Builder {
        public ArrayList<SkuDetails> a;

        public Builder(byte unused) {
        }

        public BillingFlowParams a() {
            return new BillingFlowParams(a);
        }
    }
}
