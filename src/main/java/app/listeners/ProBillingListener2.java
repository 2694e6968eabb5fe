/*
 * Responds to the billing client's connection state. Once setup finishes, it posts a ProRunnable
 * to the UI thread, then starts an asynchronous lookup of one in-app product whose id comes from
 * resources, with results going to ProBillingListener. After that it hands "subs" and a
 * ListenerDispatcher built with 15 to the client. A lost connection only shows a short toast.
 */
package app.listeners;

import android.widget.Toast;

import callbacks.ListenerDispatcher;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.calravik.app.R;
import com.calravik.app.activities.ProActivity;

import java.util.ArrayList;

public final class ProBillingListener2 implements BillingClientStateListener {
    public final ProActivity activity;

    public ProBillingListener2(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        // runOnUiThread runs the task at once if already on the main thread and otherwise queues
        // it there.
        this.activity.runOnUiThread(new ProRunnable(this,0));
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(this.activity.getResources().getString(R.string.forever_package));
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        // In Play Billing, "inapp" is the product type for one-time purchases.
        builder.setType("inapp");
        this.activity.billingClient.querySkuDetailsAsync(builder.build(), new ProBillingListener(this.activity));
        this.activity.billingClient.d("subs", new ListenerDispatcher(15, this));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.yourasrediss), 0).show();
    }
}
