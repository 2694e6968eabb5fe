package consentcallback;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.common.collect.a0_2;

/**
 * Failure listener of Home's consent-info update (kind 16, host = Home's consent state): logs the
 * form error under the state's tag; ads are then initialised by Home's own ad setup.
 */
public final class TaskExecutor implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object host;

    public TaskExecutor(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Log.w((String) ((a0_2) host).c, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }
}
