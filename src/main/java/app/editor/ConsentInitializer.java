/*
 * When a consent-information update fails, logs the form error, if there is one, under the tag
 * held in state.c. It may then start the Mobile Ads SDK with the Activity held in state.b. That
 * start needs consentInformation.a() to be true and the AtomicBoolean in state.d to be false.
 * getAndSet(true) checks and sets the flag in one step, so every path that uses this flag starts
 * the SDK at most once.
 */
package app.editor;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.v0_2;
import com.google.android.ump.ConsentInformation;
import com.google.common.collect.a0_2;
import com.google.android.ump.FormError;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentInitializer implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final v0_2 consentInformation;
    public final a0_2 state;

    public ConsentInitializer(a0_2 state, v0_2 consentInfo) {
        this.state = state;
        this.consentInformation = consentInfo;
    }

    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Log the consent error, if any.
        if (formError != null)
            Log.w(
                    (String) state.c,
                    String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));

        // Initialize the ads SDK only once, when ads may be requested
        if (consentInformation.a()
                && !((AtomicBoolean) state.d).getAndSet(true))
            MobileAds.initialize((Activity) state.b);
    }
}
