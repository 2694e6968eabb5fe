package actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.GlitchActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import cache.AvatarCache;
import job.RenderJob;

/**
 * The app's own job holder: run on a thread, or told the purchases found, it does what the kind
 * says to the target. Each screen writes the cases it uses.
 */
public final class ActionRunnable implements Runnable, PurchasesResponseListener, RenderJob.Callback {

    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                // Glitch, its picture handed over: back to the editor with it (started anew when the
                // screen was opened from elsewhere).
                GlitchActivity activity = (GlitchActivity) target;
                Intent intent = new Intent(activity, EditorActivity.class);
                intent.putExtra("done", "done");
                activity.setResult(Activity.RESULT_OK, intent);
                if (activity.fromEditor) {
                    activity.startActivity(intent);
                }
                activity.finish();
                break;
            }
            default:
                break;
        }
    }

    // A picture rendered for this job (PaintState.enqueue).
    public final void onBitmapReady(Bitmap bitmap) {
        switch (kind) {
            case 12:
                // ImageTask waits for the editor's flattened picture in this one-element holder.
                ((Bitmap[]) target)[0] = bitmap;
                break;
            case 13:
                // Glitch's save: the rendered picture is the hand-over; the screen closes on the UI
                // thread (the renderer may call from its own).
                AvatarCache.cachedBitmap = bitmap;
                ((Activity) target).runOnUiThread(this);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        switch (kind) {
            case 14:
                // Home's subscription restore: the owned subscriptions go to Home's billing setup
                // listener, which passes each through grantPremium.
                ((PurchasesResponseListener) target).onQueryPurchasesResponse(billingResult, purchases);
                break;
            default:
                break;
        }
    }
}
