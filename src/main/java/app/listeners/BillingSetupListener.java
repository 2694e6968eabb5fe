/*
 * When the Play Billing client reports that setup has finished, asks for the details of the
 * one-month subscription SKU and for the subscriptions already owned. The owned-purchase query is
 * answered through ActionRunnable, and each purchase then reaches HomeActivity.grantPremium.
 * HomeActivity owns billingClient; this listener only reads it.
 */
package app.listeners;

import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.calravik.app.R;
import com.calravik.app.activities.HomeActivity;
import actions.ActionRunnable;
import billing.BillingCallback;

import java.util.ArrayList;
import java.util.List;

public final class BillingSetupListener implements BillingClientStateListener, PurchasesResponseListener {
   public final HomeActivity activity;

   public BillingSetupListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onBillingServiceDisconnected() {
   }

   @Override
   public final void onBillingSetupFinished(BillingResult billingResult) {
      System.out.println("mypurchase 2 = ");
      // SKU details are requested only when the client is ready; otherwise a short toast is shown
      // and the details query is skipped.
      if (activity.billingClient.isReady()) {
         ArrayList<String> skuList = new ArrayList<>();
         skuList.add(activity.getResources().getString(R.string.a_one_month_package));
         SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
         builder.setSkusList(new ArrayList<>(skuList));
         builder.setType("subs");
         // The SKU list holds only the one-month package id from resources, queried as type
         // "subs", and the result goes to BillingCallback code 22.
         activity.billingClient.querySkuDetailsAsync(builder.build(), new BillingCallback(22));
      } else {
         Toast.makeText(activity, R.string.billingnotready, Toast.LENGTH_SHORT).show();
      }

      // This purchases query runs whether or not the client was ready.
      activity.billingClient.queryPurchasesAsync("subs", new ActionRunnable(14, this));
   }

   /**
    * The owned subscriptions (queried through ActionRunnable 14): each goes through grantPremium,
    * which grants only a purchase in the purchased state.
    */
   @Override
   public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
      for (Purchase purchase : purchases) {
         activity.grantPremium(purchase);
      }
   }
}
