/*
 * Finishes the picker with RESULT_OK and returns the shared static
 * ImageListContent.SELECTED_IMAGES list under "selector_results". That key matches the "selector_"
 * extras StoriesPermissionListener sends when it starts this picker.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calravik.app.activities.PickerActivity;
import com.calravik.app.model.ImageListContent;

public final class PickerConfirmListener implements View.OnClickListener {
    public final PickerActivity activity;

    public PickerConfirmListener(PickerActivity ctx) { this.activity = ctx; }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putStringArrayListExtra(
            "selector_results",
            ImageListContent.SELECTED_IMAGES
        );
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
