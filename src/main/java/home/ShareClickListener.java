/*
 * Handles a click by sending a plain-text share message, a localized string plus the Play Store
 * URL for this package, through the system chooser, then resetting the drawer icon.
 */
package home;

import android.content.Intent;
import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.HomeActivity;

/**
 * Drawer item: shares the app's store link through the system chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ShareClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The newline keeps the link on its own line, and getPackageName() builds it from the
        // running package.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.download_this)
                + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share via"));
        activity.resetDrawerIcon();
    }
}
