/*
 * Shares the ShareActivity's saved image file directly to the single app named by
 * Constants.TWITTER. The file path becomes a content URI through a FileProvider whose authority is
 * the package name plus ".provider", and that authority must match a provider declared for the
 * app. Any failure along the way, including a path the provider does not cover, lands in the catch
 * and shows a long toast.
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

public final class TwitterShareClickListener implements View.OnClickListener {
    public final ShareActivity activity;


    public TwitterShareClickListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }


    @Override
    public void onClick(View view) {
        final ShareActivity shareActivity = this.activity;
        final String path = shareActivity.imageFile.getPath();
        String twitterPackage = Constants.TWITTER;
        try {
            String fileProviderId = shareActivity.getApplicationContext().getPackageName() + ".provider";
            Uri uri = FileProvider.getUriForFile(shareActivity, fileProviderId, new File(path));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // setPackage limits the intent to that one app. If that app is missing, startActivity
            // throws, and the catch logs it and shows a toast.
            shareIntent.setPackage(twitterPackage);
            shareActivity.startActivity(shareIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(shareActivity, R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
        }
    }

}
