/*
 * Dexter multi-permission callback for HomeActivity, where id picks the action after the check. Id
 * 0 launches the camera capture intent from dataHelper, and id 1 or any other id opens
 * PickerActivity. In every mode, a permanently denied permission leads to q_2.E with the activity.
 * The picker's image limits come from currentTool, and selectedPaths is passed as
 * selector_initial_selected_list.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.calravik.app.R;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.PickerActivity;
import com.calravik.app.tools.HomeTools;
import okio.q_2;

import java.io.IOException;
import java.util.List;

public final class PermissionListener implements MultiplePermissionsListener {
   public final int id;
   public final HomeActivity activity;

   public PermissionListener(HomeActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void onPermissionRationaleShouldBeShown(List permissions, PermissionToken token) {
      // Every id just continues the request; no rationale is shown here.
      int mode = this.id;
      if (mode != 0) {
         if (mode != 1) {
            token.continuePermissionRequest();
         } else {
            token.continuePermissionRequest();
         }
      } else {
         token.continuePermissionRequest();
      }

   }

   @Override
   public final void onPermissionsChecked(MultiplePermissionsReport report) {
      int mode = this.id;
      Intent intent;
      switch (mode) {
         case 0:
            // Nothing starts unless all permissions are granted, and the permanent-denial check
            // runs after this on its own.
            if (report.areAllPermissionsGranted()) {
               try {
                  // Request code 1 marks the camera result. An IOException from building the
                  // intent, or having no camera app, is logged and told in a toast.
                  activity.startActivityForResult(activity.dataHelper.createCaptureIntent(), 1);
               } catch (IOException | ActivityNotFoundException e) {
                  e.printStackTrace();
                  Toast.makeText(activity, R.string.Something_went_wrong, Toast.LENGTH_LONG).show();
               }
            }

            if (report.isAnyPermissionPermanentlyDenied()) {
               q_2.E(activity);
            }
            break;
         case 1:
            if (report.areAllPermissionsGranted()) {

               intent = new Intent(activity, PickerActivity.class);
               // Collage asks for 2 to 9 images, and every other tool asks for exactly one.
               if (activity.currentTool == HomeTools.COLLAGE) {
                  intent.putExtra("selector_max_image_number", 9);
                  intent.putExtra("selector_min_image_size", 2);
               }else{
                  intent.putExtra("selector_max_image_number", 1);
                  intent.putExtra("selector_min_image_size", 1);
               }

               intent.putStringArrayListExtra("selector_initial_selected_list", activity.selectedPaths);
               // Request code 732 marks the picker result for HomeActivity. Only id 1 also applies
               // the enter/exit transition.
               activity.startActivityForResult(intent, 732);

                activity.overridePendingTransition(R.anim.enter,R.anim.exit);
            }

            if (report.isAnyPermissionPermanentlyDenied()) {
               q_2.E(activity);
            }
            break;
         default:
            // Ids other than 0 and 1 do the same as id 1, except for the transition animation.
            if (report.areAllPermissionsGranted()) {

               intent = new Intent(activity, PickerActivity.class);

               if (activity.currentTool == HomeTools.COLLAGE) {
                  intent.putExtra("selector_max_image_number", 9);
                  intent.putExtra("selector_min_image_size", 2);
               }else{
                  intent.putExtra("selector_max_image_number", 1);
                  intent.putExtra("selector_min_image_size", 1);
               }


               intent.putStringArrayListExtra("selector_initial_selected_list", activity.selectedPaths);
               activity.startActivityForResult(intent, 732);
            }

            if (report.isAnyPermissionPermanentlyDenied()) {
               q_2.E(activity);
            }
      }
   }


}
