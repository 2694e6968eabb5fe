package app.listeners;

import android.view.View;

import com.calravik.app.activities.PickerActivity;

public final class PickerPanelToggleListener implements View.OnClickListener {
    public final PickerActivity activity;

    public PickerPanelToggleListener(PickerActivity ctx) { this.activity = ctx; }

    @Override
    public void onClick(View v) {
        PickerActivity act = activity;
        // A hidden folder panel is shown with the slide-up animation; a visible one is hidden
        // with the slide-down animation.
        if (act.folderPanel.getVisibility() == View.VISIBLE) {
            act.folderPanel.setVisibility(View.GONE);
            act.folderPanel.startAnimation(act.slideDownAnim);
        } else {
            act.folderPanel.setVisibility(View.VISIBLE);
            act.folderPanel.startAnimation(act.slideUpAnim);
        }
    }
}
