/*
 * Same flow as the Facebook share: the saved file becomes a FileProvider content URI, which goes
 * in an image ACTION_SEND intent bound to one package.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.calravik.app.activities.ShareActivity;
import com.calravik.app.constants.Constants;

import java.io.File;

/**
 * Shares the saved image directly to the package named by Constants.WHATSAPP, without a chooser.
 */
public final class ShareWhatsAppListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareWhatsAppListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public void onClick(View view) {
        ShareActivity shareActivity = this.activity;
        String path = shareActivity.imageFile.getPath();
        try {
            String authority = shareActivity.getApplicationContext().getPackageName() + ".provider";
            Uri uri = FileProvider.getUriForFile(shareActivity, authority, new File(path));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Setting the package skips the chooser; if no activity in that package takes the
            // intent, startActivity throws and the catch below swallows it.
            intent.setPackage(Constants.WHATSAPP);
            shareActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
