/*
 * Reacts to a checkbox or switch in one of two roles chosen by the action code. Code 0 stores the
 * dark-theme preference for HomeActivity and rebuilds the activity. Any other code toggles the
 * text background in a TextEditorFragment preview.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.calravik.app.activities.HomeActivity;
import app.text.TextEditorFragment;

public final class HomeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    /**
     * Cast to HomeActivity for code 0 and to TextEditorFragment otherwise; a mismatched pair
     * throws ClassCastException.
     */
    public final Object target;

    public HomeCheckedListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The stored flag is the inverse of the check state: checked writes dark=false,
                // and unchecked writes dark=true.
                if (z) {
                    ((HomeActivity) obj).getSharedPreferences("push", 0).edit().putBoolean("dark", false).apply();
                } else {
                    ((HomeActivity) obj).getSharedPreferences("push", 0).edit().putBoolean("dark", true).apply();
                }
                HomeActivity homeActivity = (HomeActivity) obj;
                // recreate rebuilds the activity after the preference has been written.
                homeActivity.recreate();
                homeActivity.resetDrawerIcon();
                return;
            default:
                if (!z) {
                    TextEditorFragment textEditorFragment = (TextEditorFragment) obj;
                    textEditorFragment.textInfo.hasBackground = false;
                    textEditorFragment.previewLayout.setBackgroundResource(0);
                    textEditorFragment.previewLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    return;
                } else if (((TextEditorFragment) obj).backgroundCheckBox.isPressed() || ((TextEditorFragment) obj).textInfo.hasBackground) {
                    ((TextEditorFragment) obj).textInfo.hasBackground = true;
                    ((TextEditorFragment) obj).updatePreview();
                    return;
                } else {
                    ((TextEditorFragment) obj).backgroundCheckBox.setChecked(false);
                    ((TextEditorFragment) obj).textInfo.hasBackground = false;
                    ((TextEditorFragment) obj).updatePreview();
                    return;
                }
        }
    }
}
