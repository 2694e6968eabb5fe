/*
 * Passes ad and permission callbacks on to the stories screen. Dismissing an ad calls
 * showAdThenOpen with the current previewBitmap, a completion callback requests storage
 * permission, and a permission-request error shows a short toast.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.calravik.app.activities.StoriesActivity;

import app.editor.AdDismissListener;
import app.editor.CompletionListener;

public final class StoriesAdListener implements AdDismissListener, CompletionListener, PermissionRequestErrorListener {
    /**
     * Read only in onError, where every value shows the same toast.
     */
    public final int mode;

    public StoriesAdListener(StoriesActivity storiesActivity, int i) {
        this.mode = i;
        this.activity = storiesActivity;
    }

    public final StoriesActivity activity;

    @Override
    public final void onError(DexterError dexterError) {
        int i = this.mode;
        StoriesActivity storiesActivity = this.activity;
        switch (i) {
            case 2:
                Toast.makeText(storiesActivity, "Error occurred! ", 0).show();
                return;
            default:
                Toast.makeText(storiesActivity, "Error occurred! ", 0).show();
                return;
        }
    }

    @Override
    public final void onAdDismissed() {
        StoriesActivity storiesActivity = this.activity;
        Log.d("ContentValues", "onAdDismissed");
        // previewBitmap is read when the ad is dismissed, not when this listener is created.
        storiesActivity.showAdThenOpen(storiesActivity.previewBitmap);
    }

    @Override
    public final void onComplete() {
        StoriesActivity storiesActivity = this.activity;
        Log.d("ContentValues", "onAdError");
        // Completion goes straight to the storage-permission request; nothing is opened here.
        storiesActivity.requestStoragePermission();
    }
}
