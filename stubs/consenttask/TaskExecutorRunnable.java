package consenttask;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.ConsentRequest;
import consentstore.ConsentStore;

/**
 * Stand-in for the consent SDK's (UMP) consent-info update. No consent server can be
 * reached here, so the update fails with an internet error (2) on the main thread.
 */
public final class TaskExecutorRunnable implements Runnable {
    private final ConsentInformation.OnConsentInfoUpdateFailureListener failureListener;

    public TaskExecutorRunnable(ConsentStore store, Activity activity, ConsentRequest request,
                                ConsentInformation.OnConsentInfoUpdateSuccessListener successListener,
                                ConsentInformation.OnConsentInfoUpdateFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentInfoUpdateFailure(
                new FormError(2, "No consent server can be reached")));
    }
}
