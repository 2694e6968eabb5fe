/*
 * Reacts to the result of a multi-permission request from the stories screen. When every
 * permission is granted, it opens PickerActivity for a single image with request code 732. When
 * any permission is permanently denied, it passes the activity to q_2.E. The two checks run
 * independently, so a partial grant with a permanent denial takes only the second path. Both
 * requestCode values lead to the same steps.
 */
package app.listeners;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calravik.app.activities.PickerActivity;
import com.calravik.app.activities.StoriesActivity;

import java.util.List;

import okio.q_2;

public final class StoriesPermissionListener implements MultiplePermissionsListener {
    /**
     * Only 0 is singled out, yet the 0 branch and the default branch do the same thing, so every
     * code behaves alike.
     */
    public final int requestCode;
    public final StoriesActivity activity;

    public StoriesPermissionListener(StoriesActivity ctx, int code) {
        this.requestCode = code;
        this.activity = ctx;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        switch (requestCode) {
            case 0:
                if (report.areAllPermissionsGranted()) {
                    Intent pickerIntent = new Intent(
                        activity,
                        PickerActivity.class
                    );
                    // The picker is limited to one image with a minimum size of 1 and preselects
                    // the activity's selectedPaths; its result comes back to the activity's
                    // onActivityResult under code 732.
                    pickerIntent.putExtra("selector_max_image_number", 1);
                    pickerIntent.putExtra("selector_min_image_size", 1);
                    pickerIntent.putStringArrayListExtra(
                        "selector_initial_selected_list",
                        activity.selectedPaths
                    );
                    activity.startActivityForResult(pickerIntent, 732);
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    q_2.E(activity);
                }
                break;
            default:
                if (report.areAllPermissionsGranted()) {
                    Intent pickerIntent = new Intent(
                        activity,
                        PickerActivity.class
                    );
                    pickerIntent.putExtra("selector_max_image_number", 1);
                    pickerIntent.putExtra("selector_min_image_size", 1);
                    pickerIntent.putStringArrayListExtra(
                        "selector_initial_selected_list",
                        activity.selectedPaths
                    );
                    activity.startActivityForResult(pickerIntent, 732);
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    q_2.E(activity);
                }
                break;
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(
            List permissions,
            PermissionToken token) {
        switch (requestCode) {
            case 0:
                // The request goes on without showing any rationale first.
                token.continuePermissionRequest();
                break;
            default:
                token.continuePermissionRequest();
                break;
        }
    }
}
