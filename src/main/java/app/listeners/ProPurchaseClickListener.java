/*
 * Handles four click actions on the pro screen, chosen by the action passed at construction.
 * Actions 0 and 1 build BillingFlowParams for a single SkuDetails and pass them with the activity
 * to billingClient.c. Action 2 goes back, and any other value restores earlier purchases.
 */
package app.listeners;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.calravik.app.R;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;

import java.util.ArrayList;

public final class ProPurchaseClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so one class serves several buttons, each with its own action value.
     */
    public final int action;
    public final ProActivity activity;

    public ProPurchaseClickListener(ProActivity ctx, int action) {
        this.action = action;
        this.activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Action 0 uses the activity's selectedSku and does nothing while none is set.
                if (activity.selectedSku != null) {
                    // The builder receives its SKU list through field a as a one-element list, and
                    // a() returns the finished params.
                    BillingFlowParams.Builder builder =
                        new BillingFlowParams.Builder((byte) 0);
                    SkuDetails sku = activity.selectedSku;
                    ArrayList list = new ArrayList();
                    list.add(sku);
                    builder.a = list;
                    BillingFlowParams params = builder.a();
                    activity.billingClient.c(activity, params);
                }
                break;
            }
            case 1: {
                ProActivity act = activity;
                // Action 1 instead picks from Constants.SkuDetailsList at the activity's
                // selectedIndex; index 2 takes the third listed SKU.
                int i = act.selectedIndex;
                BillingFlowParams.Builder builder =
                    new BillingFlowParams.Builder((byte) 0);
                SkuDetails sku = Constants.SkuDetailsList.get(i);
                ArrayList list = new ArrayList();
                list.add(sku);
                builder.a = list;
                BillingFlowParams params = builder.a();
                act.billingClient.c(act, params);
                break;
            }
            case 2: {
                int index = ProActivity.DEFAULT_INDEX;
                // Action 2 only calls onBackPressed, leaving the back handling to the activity.
                activity.onBackPressed();
                break;
            }
            default:
                // Restore queries both in-app items and subscriptions, each with its own
                // ProBillingListener. When b() is false, a toast shows the restore_did_not text
                // instead.
                if (activity.billingClient.b()) {
                    activity.billingClient.d("inapp",
                        new ProBillingListener(activity)
                    );
                    activity.billingClient.d("subs",
                        new ProBillingListener(activity)
                    );
                } else {
                    Config.iToast(activity,
                        activity.getResources().getString(R.string.restore_did_not)
                    );
                }
                break;
        }
    }
}
