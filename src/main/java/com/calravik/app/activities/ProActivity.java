/*
 * Lists the subscription products from Constants.SkuDetailsList and reacts to billing results for
 * them. onCreate styles the window, creates the acknowledgement listener and the billing client,
 * binds the product adapter and wires four buttons. onPurchasesUpdated hands each delivered
 * purchase to handlePurchase. There, a purchased but unacknowledged item is sent for
 * acknowledgement, while an acknowledged one switches the screen to the already-subscribed message
 * and stores premium flags through Constants.prefEditor.
 */
package com.calravik.app.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.facebook.ads.a_2;
import com.calravik.app.R;
import com.calravik.app.constants.BillingClientSetup;
import com.calravik.app.constants.Constants;

import app.adapters.ProductAdapter;

import compat.DisplayCutoutHelper;

import listeners.SelectionListener;

import java.util.List;

import kotlinx.coroutines.t_2;

import app.listeners.BaseThemedActivity;
import app.listeners.ProBillingListener;
import app.listeners.ProBillingListener2;
import app.listeners.ProPurchaseClickListener;

public class ProActivity extends BaseThemedActivity implements PurchasesUpdatedListener, SelectionListener {
    public static final int DEFAULT_INDEX = 0;
    public BillingClient billingClient;
    /**
     * Row chosen in the product list, written only by onItemSelected; it starts at 0, the same row
     * onCreate preselects in the adapter.
     */
    public int selectedIndex;
    public SkuDetails selectedSku;
    public ProductAdapter skuAdapter;
    public TextView premiumText;
    public RecyclerView subscriptionList;
    public ProBillingListener acknowledgeListener;

    /**
     * Only a purchase whose state check gives 1 is handled; any other state is ignored. Because
     * optBoolean defaults to true, purchase JSON without an acknowledged key counts as
     * acknowledged and goes straight to the premium branch. The acknowledgement request uses
     * acknowledgeListener and leaves the views unchanged, so onCreate must have set that listener
     * first.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.a() == 1) { // PURCHASED STATE
            if (!purchase.c.optBoolean("acknowledged", true)) { 
                AcknowledgePurchaseParams.Builder builder = new AcknowledgePurchaseParams.Builder(0);
                builder.a = purchase.b();
                AcknowledgePurchaseParams acknowledgePurchaseParams = builder.a();
                        billingClient.a(acknowledgePurchaseParams, acknowledgeListener);
            } else {
                // Unlike the already-owned branch of onPurchasesUpdated, this branch stores only
                // inappads and premiumPurchase; it sets neither the product flag nor
                // Constants.isSubactive.
                premiumText.setVisibility(View.VISIBLE);
                premiumText.setText("" + getResources().getString(R.string.alreadysubbed));
                subscriptionList.setVisibility(View.GONE);
                Constants.prefEditor.putString("inappads", "ppp");
                Constants.prefEditor.putBoolean(Constants.premiumPurchase, true);
                Constants.prefEditor.apply();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(t_2.J(base));
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // A non-null list is processed without looking at the response code; the code is examined
        // only when no purchases are delivered.
        if (purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // handlePurchase runs first for each purchase, and then the same
                // purchased-and-unacknowledged test is repeated here, this time passing a new a_2
                // built from 3 and this activity.
                handlePurchase(purchase);
                if (purchase.a() == 1) { // PURCHASED STATE
                    if (!purchase.c.optBoolean("acknowledged", true)) { 
                        AcknowledgePurchaseParams.Builder builder = new AcknowledgePurchaseParams.Builder(0);
                        builder.a = purchase.b();
                        AcknowledgePurchaseParams acknowledgePurchaseParams = builder.a();
                                billingClient.a(acknowledgePurchaseParams, new a_2(3, this));
                    }
                }
            }
        } else {
            int responseCode = billingResult.a;
            if (responseCode == 1) {  // USER_CANCELLED CASE
                Toast.makeText(this, getResources().getString(R.string.cancekdbilling), Toast.LENGTH_SHORT).show();
            } else if (responseCode == 7) { // ITEM ALREADY OWENED
                Constants.prefEditor.putString("inappads", "ppp");
                Constants.prefEditor.putBoolean(Constants.premiumPurchase, true);
                Log.e("Subscription", "onPurchasesUpdated: Purchase Successfully===");
                Constants.prefEditor.putBoolean("product", true);
                Constants.isSubactive = true;
                Constants.prefEditor.apply();
            }
        }
    }

    @Override
    public final void onItemSelected(int index) {
        selectedIndex = index;
    }

    @Override
    public final void onBackPressed() {
        // Returns RESULT_CANCELED with an empty intent; a caller that used plain startActivity, as
        // ProfileActivity does, never receives it.
        setResult(RESULT_CANCELED,new Intent());
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        t_2.J(this);
        subscriptionList = findViewById(R.id.rvSubscription);
        premiumText = findViewById(R.id.tvPremium);
        // On Android 9 (API 28) and newer the cutout mode is applied to the window attributes and
        // vStatus is shown; older versions keep vStatus as the layout defines it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            DisplayCutoutHelper.applyCutoutMode(attributes);
            findViewById(R.id.vStatus).setVisibility(View.VISIBLE);
        }
        int statusBarColor = Color.parseColor("#27FFFFFF");
        int navigationBarColor = Color.parseColor("#27FFFFFF");
        Window window = getWindow();
        // layout stable, hide navigation and fullscreen layout flags
        window.getDecorView().setSystemUiVisibility(1792);
        WindowManager.LayoutParams attributes2 = window.getAttributes();
        // clear the translucent status and navigation flags
        attributes2.flags &= -201326593;
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        // Created before the billing client so handlePurchase has a listener for any result
        // delivered after this point.
        acknowledgeListener = new ProBillingListener(this);
        this.billingClient = BillingClientSetup.getInstance(this, this);
            billingClient.f(new ProBillingListener2(this));
            ProductAdapter productAdapter = new ProductAdapter(this, Constants.SkuDetailsList, this, this);
            this.skuAdapter = productAdapter;
            subscriptionList.setAdapter(productAdapter);
            // Preselects the first product, matching the initial value of selectedIndex.
            skuAdapter.selectedPosition = 0;
            skuAdapter.d();
            // All four buttons share ProPurchaseClickListener; the integers 0 to 3 are all that
            // tell the purchase, continue, back and restore handlers apart.
            findViewById(R.id.rfPurchase).setOnClickListener(new ProPurchaseClickListener(this,0));
            findViewById(R.id.tvContinue).setOnClickListener(new ProPurchaseClickListener(this,1));
            findViewById(R.id.ivBack).setOnClickListener(new ProPurchaseClickListener(this,2));
            findViewById(R.id.tvRestore).setOnClickListener(new ProPurchaseClickListener(this,3));
        }
    }
