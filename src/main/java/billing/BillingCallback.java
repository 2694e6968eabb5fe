package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.calravik.app.constants.Constants;

import java.util.ArrayList;

import app.editor.CompletionListener;

/**
 * Home's ad and billing callbacks, by kind: 20 and 21 end the AdMob and Audience Network
 * interstitial preloads (nothing waits for them); 22 receives the subscription products, which
 * the Pro screen lists from Constants.SkuDetailsList.
 */
public final class BillingCallback implements CompletionListener, SkuDetailsResponseListener {
    public final int kind;

    public BillingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            default:
                break;
        }
    }

    @Override
    public final void a(BillingResult billingResult, ArrayList<SkuDetails> skuDetailsList) {
        switch (kind) {
            case 22:
                if (billingResult.a == 0 && skuDetailsList != null) {
                    Constants.SkuDetailsList.clear();
                    Constants.SkuDetailsList.addAll(skuDetailsList);
                }
                break;
            default:
                break;
        }
    }
}
