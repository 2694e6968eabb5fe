/*
 * Handles a click in the collage resize dialog. It scales the collage bitmap to the width and
 * height typed in the two fields, stores the result as resultBitmap and calls saveResult. Modes 0
 * and 1 save directly and then dismiss. Modes 2 and above save only with an active subscription or
 * a pro unlock, otherwise they open ProActivity, and they dismiss in either case.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calravik.app.R;
import com.calravik.app.activities.CollageActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.constants.Constants;

public final class ResizeClickListener implements View.OnClickListener {
    public final int mode;
    public final CollageActivity activity;
    public final TextView widthField;
    public final TextView heightField;
    public final Dialog dialog;

    public ResizeClickListener(CollageActivity activity, TextView widthField, TextView heightField, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.widthField = widthField;
        this.heightField = heightField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.mode) {
                case 0:
                    // Integer.valueOf throws NumberFormatException on empty or non-numeric text,
                    // which the catch below covers because it extends IllegalArgumentException.
                    // Fields 1080 and 1920 give a filtered 1080x1920 copy.
                    activity.resultBitmap = Bitmap.createScaledBitmap(activity.collageView.getCollageBitmap(), Integer.valueOf(widthField.getText().toString()), Integer.valueOf(heightField.getText().toString()), true);
                    activity.saveResult();
                    dialog.dismiss();
                    break;
                case 1:
                    activity.resultBitmap = Bitmap.createScaledBitmap(activity.collageView.getCollageBitmap(), Integer.valueOf(widthField.getText().toString()), Integer.valueOf(heightField.getText().toString()), true);
                    activity.saveResult();
                    dialog.dismiss();
                    break;
                case 2:
                    // isSubactive is a static flag on Constants and proUnlocked belongs to this
                    // activity. Either one is enough to save.
                    if (Constants.isSubactive || this.activity.proUnlocked) {
                        activity.resultBitmap = Bitmap.createScaledBitmap(activity.collageView.getCollageBitmap(), Integer.valueOf(widthField.getText().toString()), Integer.valueOf(heightField.getText().toString()), true);
                        activity.saveResult();
                    } else {
                        activity.startActivity(new Intent(activity, ProActivity.class));
                        Log.e(ContentValues.TAG, "iClicked: Subscription Scren //// - CollageActivity308");
                    }

                    // Runs whether the save happened or ProActivity was opened.
                    dialog.dismiss();
                    break;
                default:
                    if (Constants.isSubactive || this.activity.proUnlocked) {
                        activity.resultBitmap = Bitmap.createScaledBitmap(activity.collageView.getCollageBitmap(), Integer.valueOf(widthField.getText().toString()), Integer.valueOf(heightField.getText().toString()), true);
                        activity.saveResult();
                    } else {
                        activity.startActivity(new Intent(activity, ProActivity.class));
                        Log.e(ContentValues.TAG, "iClicked: Subscription Scren //// - CollageActivity308");
                    }
                    dialog.dismiss();
                    break;
            }
        } catch (IllegalArgumentException e) {
            // An empty, non-numeric or zero size saves nothing; the dialog stays open.
            Toast.makeText(activity, activity.getResources().getString(R.string.Something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
