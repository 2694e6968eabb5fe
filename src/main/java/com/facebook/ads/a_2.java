package com.facebook.ads;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import app.adapters.ColorValue;
import app.adapters.ResultCallback;

/**
 * The app's own callback (it is not Audience Network code):
 * a picked colour or an acknowledged purchase goes to the target, as the kind says. Each screen
 * writes the cases it uses.
 */
public final class a_2 implements ResultCallback, AcknowledgePurchaseResponseListener {

    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(ColorValue result) {
        switch (kind) {
            case 2: {
                // Pattern: the colour becomes the background under the pattern, in place of a
                // gradient.
                com.calravik.app.activities.PatternActivity activity = ((app.listeners.PatternCallbacks) target).activity;
                activity.bgPreview.setImageBitmap(null);
                activity.bgPreview.setBackgroundColor(result.color);
                break;
            }
            case 4: {
                // Ratio: the colour fills the frame behind the photo, in place of the blurred copy.
                com.calravik.app.activities.RatioActivity activity = (com.calravik.app.activities.RatioActivity) target;
                activity.iSave.setBackgroundColor(result.color);
                activity.blurImage.setVisibility(android.view.View.GONE);
                break;
            }
            case 5:
                // Ratio: the border's colour (the photo's padding, set by the border slider).
                ((app.listeners.RatioOptionListener) target).activity.ratioImage.setBackgroundColor(result.color);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        switch (kind) {
            case 3:
                // Pro: the answer to the second acknowledgement of a new purchase (the first, sent
                // by handlePurchase, has the screen's own listener, which shows the result).
                Log.d("Subscription", "onAcknowledgePurchaseResponse: " + billingResult.a);
                break;
            default:
                break;
        }
    }
}
