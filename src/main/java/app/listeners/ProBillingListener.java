/*
 * Handles billing callbacks for ProActivity: item details, purchase acknowledgement and purchase
 * restore. A details result stores each item as selectedSku and posts its price to the UI thread.
 * A purchase query acknowledges qualifying purchases through the activity's billing client, which
 * reports back to acknowledgeListener. A successful acknowledgement switches the screen to
 * premiumText and saves the premium flags in shared preferences.
 */
package app.listeners;

import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calravik.app.R;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import common.ActivityRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProBillingListener implements PurchasesResponseListener, AcknowledgePurchaseResponseListener, SkuDetailsResponseListener {

    public final ProActivity activity;

    public ProBillingListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(BillingResult billingResult, ArrayList list) {
        int index = ProActivity.DEFAULT_INDEX;
        ProActivity context = this.activity;
        // Runs only when the result's field a is 0 and the list is not empty. With several items,
        // selectedSku ends up as the last one, while a price update is posted for each item.
        if (billingResult.a == 0 && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) it.next();
                context.selectedSku = skuDetails;
                String price = skuDetails.b.optString("price");
                context.runOnUiThread(new ActivityRunnable(context, 11, price));
            }
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // A null result or a non-zero a leaves the screen and the preferences unchanged.
        if (billingResult == null || billingResult.a != 0) {
            return;
        }
        ProActivity context = this.activity;
        context.premiumText.setVisibility(View.VISIBLE);
        context.subscriptionList.setVisibility(View.GONE);
        // Both keys go through the shared editor and are saved together by apply, which writes to
        // disk asynchronously.
        Constants.prefEditor.putString("inappads", "ppp");
        Constants.prefEditor.putBoolean(Constants.premiumPurchase, true);
        Constants.prefEditor.apply();
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int index = ProActivity.DEFAULT_INDEX;
        ProActivity context = this.activity;
        // A null or empty list falls through to the restore_did_not message, and so does a
        // non-zero a.
        if (billingResult.a == 0 && list != null && !list.isEmpty()) {
            for (Purchase p : (List<Purchase>) list) {
                int state = p.a();
                // Only purchases whose a() returns 1 count, and each one shows the restored
                // message, so three of them give three toasts. A non-empty list with none of them
                // shows no message at all.
                if (state == 1) {
                    // A missing acknowledged entry defaults to true, so such a purchase is not
                    // acknowledged.
                    boolean acked = p.c.optBoolean("acknowledged", true);
                    if (!acked) {
                        AcknowledgePurchaseParams.Builder builder = new AcknowledgePurchaseParams.Builder(0);
                        builder.a = p.b();
                        AcknowledgePurchaseParams params = builder.a();
                        context.billingClient.a(params, context.acknowledgeListener);
                    }
                    Config.iToast(context, context.getResources().getString(R.string.restored));
                }
            }
        } else {
            Config.iToast(context, context.getResources().getString(R.string.restore_did_not));
        }
    }
}
