package callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.listeners.ProBillingListener2;

/**
 * The app's own purchases listener; the kind says whose. Kind 15 (Pro): the owned subscriptions
 * found when billing connects go through handlePurchase, like a new purchase.
 */
public final class ListenerDispatcher implements PurchasesResponseListener {
    public final int kind;
    public final Object target;

    public ListenerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        switch (kind) {
            case 15:
                if (billingResult.a == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        ((ProBillingListener2) target).activity.handlePurchase(purchase);
                    }
                }
                break;
            default:
                break;
        }
    }
}
