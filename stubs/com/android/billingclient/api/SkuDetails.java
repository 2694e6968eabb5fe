package com.android.billingclient.api;

import org.json.JSONObject;

/** Stand-in for Play Billing's product details: its JSON {@code b} ("productId", "type", "title", "description", "price"). */
public final class SkuDetails {
    public final JSONObject b;

    SkuDetails(JSONObject json) {
        this.b = json;
    }
}
