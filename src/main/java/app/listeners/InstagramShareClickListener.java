/*
 * Shares the activity's saved image file through a FileProvider content URI. It sends an image
 * SEND intent aimed only at the package held in Constants.INSTAGRAM. Any exception is printed and
 * reported with a long toast.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.calravik.app.R;
import com.calravik.app.activities.ShareActivity;
import com.calravik.app.constants.Constants;

import java.io.File;

/**
 * Shares the saved image directly to the package named by Constants.INSTAGRAM, without a chooser.
 */
public final class InstagramShareClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public InstagramShareClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        ShareActivity shareActivity = this.activity;
        String path = shareActivity.imageFile.getPath();
        shareActivity.getClass();
        String packageName = Constants.INSTAGRAM;
        try {
            // The FileProvider authority is the package name plus ".provider" and must match the
            // declared provider.
            String str = shareActivity.getApplicationContext().getPackageName() + ".provider";
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, and the catch below reports it.
            Uri uri = FileProvider.getUriForFile(shareActivity, str, new File(path));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            // With a package set no chooser appears. If that app is missing, startActivity throws
            // ActivityNotFoundException, and the catch shows the toast.
            intent.setPackage(packageName);
            shareActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(shareActivity, R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
        }
    }
}
