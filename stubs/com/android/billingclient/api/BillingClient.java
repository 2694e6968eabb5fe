package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Billing's client (called under real and minified names: {@code f} =
 * startConnection, {@code b()} = isReady, {@code c} = launchBillingFlow, {@code d} =
 * queryPurchasesAsync, {@code a} = acknowledgePurchase). There is no store here: the client
 * connects at once, lists the app's products and answers unpaid. The store's owned purchases are
 * {@link #OWNED}, which starts empty, so nothing is owned and every purchase flow ends cancelled by
 * the user. Answers come on the main thread, as the library gives them.
 */
public final class BillingClient {
    /** The purchases the store holds as owned; empty, nothing in the app adds to it. */
    public static final List<Purchase> OWNED = new ArrayList<>();

    /** The app's products in the store: id, type, title, description, price. */
    private static final String[][] PRODUCTS = {
            {"forever_package", "inapp", "Forever", "Every tool and no ads, for ever", "$9.99"},
            {"a_one_month_package", "subs", "One month", "Every tool and no ads, for a month", "$2.99"}};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void f(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0)));
    }

    public boolean isReady() {
        return ready;
    }

    public boolean b() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        ArrayList<SkuDetails> found = new ArrayList<>();
        for (String[] p : PRODUCTS) {
            if (p[1].equals(params.type) && params.skus.contains(p[0])) {
                Map<String, String> json = new HashMap<>();
                json.put("productId", p[0]);
                json.put("type", p[1]);
                json.put("title", p[2]);
                json.put("description", p[3]);
                json.put("price", p[4]);
                found.add(new SkuDetails(new JSONObject(json)));
            }
        }
        main.post(() -> responseListener.a(new BillingResult(0), found));
    }

    public void queryPurchasesAsync(String type, PurchasesResponseListener responseListener) {
        d(type, responseListener);
    }

    public void d(String type, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase p : OWNED) {
            if (type.equals(typeOf(p.c.optString("productId"))))
                owned.add(p);
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(0), owned));
    }

    /** The flow opens and ends unpaid: cancelled by the user (1), or 7 for a product already owned. */
    public BillingResult c(Activity activity, BillingFlowParams params) {
        int code = 1;
        for (SkuDetails sku : params.skuDetails) {
            for (Purchase p : OWNED) {
                if (p.c.optString("productId").equals(sku.b.optString("productId")))
                    code = 7;
            }
        }
        BillingResult result = new BillingResult(code);
        main.post(() -> listener.onPurchasesUpdated(result, null));
        return new BillingResult(0);
    }

    public void a(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = 8;
        for (Purchase p : OWNED) {
            if (p.b().equals(params.token)) {
                try {
                    p.c.put("acknowledged", true);
                    code = 0;
                } catch (JSONException ignored) {
                }
            }
        }
        BillingResult result = new BillingResult(code);
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    private static String typeOf(String productId) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(productId))
                return p[1];
        }
        return "";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
