/*
 * Reacts to a tab choice in the export format picker. Tab position 0, 1 or 2 sets the label to the
 * png, jpeg or webp string resource, and the label's text is then copied into the host activity's
 * saveFormat. mode tells which activity type host is: CollageActivity for 0, EditorActivity
 * otherwise. The show and hide callbacks do nothing.
 */
package app.listeners;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import app.options.ExportOptionListener;
import com.calravik.app.R;
import com.calravik.app.activities.CollageActivity;
import com.calravik.app.activities.EditorActivity;

public final class ExportFormatListener implements ExportOptionListener {

    public final int mode;  // 0 = Collage, otherwise Editor

    /**
     * host must be a CollageActivity when mode is 0 and an EditorActivity otherwise; a mismatch
     * throws ClassCastException on the first selection.
     */
    public final ActivityHost host;

    public final TextView label;

    public final Activity activity;

    public ExportFormatListener(ActivityHost host, TextView label, Activity activity, int mode) {
        this.mode = mode;
        this.host = host;
        this.label = label;
        this.activity = activity;
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onOptionSelected(TabLayout.Tab option) {
        switch (this.mode) {
            case 0: {  // CollageActivity
                int index = option.getPosition();

                // Any other position leaves the label unchanged, so saveFormat receives whatever
                // text the label already held.
                if (index == 0) {
                    this.label.setText(this.activity.getResources().getString(R.string.png));
                } else if (index == 1) {
                    this.label.setText(this.activity.getResources().getString(R.string.jpeg));
                } else if (index == 2) {
                    this.label.setText(this.activity.getResources().getString(R.string.webp));
                }

                // CollageActivity stores the selected format
                final CollageActivity collageActivity = (CollageActivity) this.host;
                // saveFormat gets the label's display text, not the tab index.
                collageActivity.saveFormat = this.label.getText().toString();
                break;
            }

            default: {  // EditorActivity
                int index = option.getPosition();

                // Same mapping as the Collage branch; only the cast target below differs.
                if (index == 0) {
                    this.label.setText(this.activity.getResources().getString(R.string.png));
                } else if (index == 1) {
                    this.label.setText(this.activity.getResources().getString(R.string.jpeg));
                } else if (index == 2) {
                    this.label.setText(this.activity.getResources().getString(R.string.webp));
                }

                // EditorActivity has field saveFormat
                EditorActivity editorActivity = (EditorActivity) this.host;
                editorActivity.saveFormat = this.label.getText().toString();
                break;
            }
        }
    }
}
