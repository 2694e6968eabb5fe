/*
 * Receives HomeActivity callbacks for ad dismissal, billing updates, Dexter permission errors and
 * update checks, and forwards each to the activity. Only the permission-error handler reads the
 * mode. Every mode shows the same short toast, mode 2 through the application context. An update
 * result starts the update flow when availability is 3, or when it is 2 and an intent exists for
 * HslItem.create().
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.calravik.app.activities.HomeActivity;

import app.editor.AdDismissListener;
import app.tasks.SuccessListener;
import appupdate.HslItem;
import appupdate.UpdateInfo;

import java.util.List;

public final class HomeCallbacks implements AdDismissListener, PurchasesUpdatedListener, PermissionRequestErrorListener, SuccessListener {
    public final int mode;
    public final HomeActivity activity;

    public HomeCallbacks(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissed() {
        Log.d("ContentValues", "onAdDismissed");
        // Opens the tool with the picture that was held back while the ad showed.
        this.activity.openToolActivity(this.activity.sharedBitmap);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // A null list grants nothing. Otherwise each listed purchase goes to grantPremium in turn.
        if (list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                this.activity.grantPremium(purchase);
            }
        }
    }

    @Override
    public final void onError(DexterError dexterError) {
        switch (this.mode) {
            case 2:
                Toast.makeText(this.activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        UpdateInfo response = (UpdateInfo) obj;

        // With availability 2 and no intent for those options, nothing starts. Any availability
        // other than 2 or 3 is ignored.
        if (response.availability == 2 && response.getIntentFor(HslItem.create()) != null) {
            this.activity.startUpdateFlow(response);
        } else if (response.availability == 3) {
            this.activity.startUpdateFlow(response);
        }
    }
}
