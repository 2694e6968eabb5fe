/*
 * Click handler for the buttons of a RewardDialog, where each instance keeps the dialog and the
 * action code it was attached with. A click closes the dialog, asks the dialog's callback to show
 * an ad, or opens ProActivity and then closes the dialog.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.constants.Config;

public final class DialogButtonListener implements View.OnClickListener {

    // 0 = close, 1 = watch ad, anything else = upgrade to pro
    public final int action;
    public final RewardDialog dialog;

    public DialogButtonListener(RewardDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                final Activity activity = dialog.activity;
                // Without a connection no ad is requested; the user gets a toast and the dialog
                // closes.
                if (Config.iConnected(activity)) {
                    dialog.callback.watchAd();
                } else {
                    Config.iToast(activity, activity.getResources().getString(R.string.network_is_unavailable));
                    dialog.dismiss();
                }
                break;
            // Any code other than 0 and 1 lands here, including the 2 that RewardDialog passes for
            // its upgrade button.
            default:
                dialog.activity.startActivity(new Intent(dialog.activity, ProActivity.class));
                dialog.dismiss();
                break;
        }
    }
}
