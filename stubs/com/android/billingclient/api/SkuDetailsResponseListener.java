package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Play Billing's listener of a product query (its method under the minified name {@code a}). */
public interface SkuDetailsResponseListener {
    void a(BillingResult billingResult, ArrayList<SkuDetails> skuDetailsList);
}
