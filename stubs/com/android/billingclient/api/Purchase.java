package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's purchase: its JSON {@code c} ("productId", "purchaseToken",
 * "purchaseState", "acknowledged"); {@code a()} is the state (1 purchased), {@code b()} the token.
 */
public final class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
    }

    public int a() {
        return c.optInt("purchaseState");
    }

    public String b() {
        return c.optString("purchaseToken");
    }
}
