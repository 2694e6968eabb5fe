/*
 * Builds an ACTION_SEND intent, shows it through the system chooser titled with the feedback
 * string, then has HomeActivity reset its drawer icon.
 */
package home;

import android.content.Intent;
import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.HomeActivity;

/**
 * Drawer item: opens an e-mail chooser for feedback, with the app's name as the subject.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public FeedbackClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type keeps the chooser to e-mail apps; no recipient is set, so the
        // user fills one in.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.feedback)));
        activity.resetDrawerIcon();
    }
}
