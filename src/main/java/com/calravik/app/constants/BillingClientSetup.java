package com.calravik.app.constants;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Builds the billing client of a screen; each caller gets its own client, so purchase results
 * reach the listener of the screen that asked.
 */
public final class BillingClientSetup {
    private BillingClientSetup() {
    }

    public static BillingClient getInstance(Context context, PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }
}
