/*
 * Turns the resize dialog's width and height fields into a scaled copy of the editor's current
 * bitmap, stores it as pendingBitmap and starts the interstitial ad that precedes export. Codes 0
 * and 1 run identical steps. Code 2 and the default branch also share theirs, gated on
 * Constants.isSubactive or isPremium. Parsing, scaling, the ad call and dismissal all sit in one
 * try block, so a failure at any step skips the later ones.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calravik.app.R;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.constants.Constants;

/**
 * Handles the resize dialog buttons. Codes 0 and 1 always export. Code 2 and any other code export
 * only for subscribers or premium users and otherwise open ProActivity. Every path dismisses the
 * dialog, unless the size is not a positive number.
 */
public final class EditorDialogClickListener implements View.OnClickListener {
    public final int action;
    public final EditorActivity activity;
    public final Dialog dialog;
    /**
     * heightView is the constructor's third argument and widthView its second; swapping them at a
     * call site swaps the output dimensions.
     */
    public final TextView heightView;
    public final TextView widthView;

    public EditorDialogClickListener(EditorActivity editorActivity, TextView textView, TextView textView2, Dialog dialog2, int i) {
        this.action = i;
        this.activity = editorActivity;
        this.widthView = textView;
        this.heightView = textView2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.dialog;
        TextView textView = this.heightView;
        TextView textView2 = this.widthView;
        EditorActivity editorActivity = this.activity;
        // Integer.valueOf throws NumberFormatException, a subclass of IllegalArgumentException,
        // and createScaledBitmap throws IllegalArgumentException for a non-positive size, so the
        // single catch below covers both.
        try {
            switch (i) {
                case 0:
                    // Width comes from widthView and height from heightView, with filtering on;
                    // fields reading 1080 and 1920 give a 1080 by 1920 bitmap.
                    editorActivity.pendingBitmap = Bitmap.createScaledBitmap(editorActivity.photoEditor.getCurrentBitmap(), Integer.valueOf(textView2.getText().toString()).intValue(), Integer.valueOf(textView.getText().toString()).intValue(), true);
                    // pendingBitmap is stored before the ad starts, so whatever runs after the ad
                    // can read it.
                    editorActivity.showInterstitialAd();
                    dialog.dismiss();
                    return;
                case 1:
                    editorActivity.pendingBitmap = Bitmap.createScaledBitmap(editorActivity.photoEditor.getCurrentBitmap(), Integer.valueOf(textView2.getText().toString()).intValue(), Integer.valueOf(textView.getText().toString()).intValue(), true);
                    editorActivity.showInterstitialAd();
                    dialog.dismiss();
                    return;
                case 2:
                    int i2 = EditorActivity.DEFAULT_MODE;
                    editorActivity.getClass();
                    // Non-subscribers without premium go to ProActivity instead; their size fields
                    // are never parsed, so bad input cannot fail this path.
                    if (Constants.isSubactive || editorActivity.isPremium) {
                        editorActivity.pendingBitmap = Bitmap.createScaledBitmap(editorActivity.photoEditor.getCurrentBitmap(), Integer.valueOf(textView2.getText().toString()).intValue(), Integer.valueOf(textView.getText().toString()).intValue(), true);
                        editorActivity.showInterstitialAd();
                    } else {
                        editorActivity.startActivity(new Intent(editorActivity, ProActivity.class));
                        Log.e("EditorActivity", "iClicked: Subscription Scren //// - EditorActivity308");
                    }
                    // Reached on both the export path and the ProActivity path.
                    dialog.dismiss();
                    return;
                default:
                    int i3 = EditorActivity.DEFAULT_MODE;
                    editorActivity.getClass();
                    if (Constants.isSubactive || editorActivity.isPremium) {
                        editorActivity.pendingBitmap = Bitmap.createScaledBitmap(editorActivity.photoEditor.getCurrentBitmap(), Integer.valueOf(textView2.getText().toString()).intValue(), Integer.valueOf(textView.getText().toString()).intValue(), true);
                        editorActivity.showInterstitialAd();
                    } else {
                        editorActivity.startActivity(new Intent(editorActivity, ProActivity.class));
                        Log.e("EditorActivity", "iClicked: Subscription Scren //// - EditorActivity308");
                    }
                    dialog.dismiss();
                    return;
            }
        } catch (IllegalArgumentException e) {
            // An empty, non-numeric or zero size exports nothing; the dialog stays open.
            Toast.makeText(editorActivity, editorActivity.getResources().getString(R.string.Something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
