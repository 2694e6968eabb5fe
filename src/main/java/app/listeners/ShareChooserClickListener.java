/*
 * Shares the image file held by ShareActivity through the system chooser. The file is exposed
 * through FileProvider as a content URI and sent in a SEND intent, together with a download
 * message and a store page address built from the package name.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.calravik.app.R;
import com.calravik.app.activities.ShareActivity;

import java.io.File;

public final class ShareChooserClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareChooserClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        ShareActivity shareActivity = this.activity;
        String path = shareActivity.imageFile.getPath();
        shareActivity.getClass();
        try {
            // The authority is the package name plus .provider and has to match a provider
            // declared for this app; FileProvider.getUriForFile throws if the file lies outside
            // its configured paths.
            String str = shareActivity.getApplicationContext().getPackageName() + ".provider";
            Uri uri = FileProvider.getUriForFile(shareActivity, str, new File(path));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.addFlags(524288);
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.TEXT", shareActivity.getResources().getString(R.string.download_this) + "\nhttps://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
            intent.putExtra("android.intent.extra.STREAM", uri);
            shareActivity.startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            Log.e("ShareActivity", "shareImage: " + e);
        }
    }
}
