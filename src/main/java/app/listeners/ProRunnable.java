/*
 * Switches ProActivity, reached through the owner's activity field, back to the subscription list:
 * it hides premiumText, shows subscriptionList and calls d() on skuAdapter. Both modes run the
 * same steps, so the mode doesn't change the outcome. It changes views directly, so it must run on
 * the UI thread.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.ProActivity;

public final class ProRunnable implements Runnable {

    public final ProBillingListener2 owner;
    public final int mode;

    public ProRunnable(ProBillingListener2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = mode;
        ProBillingListener2 context = owner;
        switch (i) {
            case 0:
                ProActivity activity = context.activity;
                activity.premiumText.setVisibility(View.GONE);
                activity.subscriptionList.setVisibility(View.VISIBLE);
                activity.skuAdapter.d();
                break;
            default:
                activity = context.activity;
                activity.premiumText.setVisibility(View.GONE);
                activity.subscriptionList.setVisibility(View.VISIBLE);
                activity.skuAdapter.d();
                break;
        }
    }
}
