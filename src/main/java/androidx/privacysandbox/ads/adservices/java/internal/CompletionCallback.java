package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.v0_2;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.a0_2;

import app.editor.ConsentInitializer;

/**
 * The app's own callback: run when the work it waits for ends, it
 * does what the kind says with the owner and data. Each area writes the cases it uses.
 */
public final class CompletionCallback implements Runnable, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final Object owner;
    public final Object data;
    public final int kind;

    public CompletionCallback(Object owner, int kind, Object data) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                break;
        }
    }

    // Case 5 (owner = Home's consent host, data = the consent information): the consent-info
    // update succeeded; show the consent form if one is required, then start the ads.
    @Override
    public final void onConsentInfoUpdateSuccess() {
        switch (kind) {
            case 5:
                a0_2 host = (a0_2) owner;
                UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) host.b,
                        new ConsentInitializer(host, (v0_2) data));
                break;
            default:
                break;
        }
    }
}
