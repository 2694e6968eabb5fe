/*
 * A popup built from R.layout.keyboard that has zero width and the full height of its parent. Its
 * soft-input mode is SOFT_INPUT_ADJUST_RESIZE and its input method is needed, so its window
 * resizes when the keyboard shows. Each resulting layout pass of popupView reaches
 * KeyboardLayoutListener. The constructor does not show the popup.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calravik.app.R;
import observers.KeyboardLayoutListener;

public final class KeyboardPopup extends PopupWindow {
    public final View rootView;
    public final Activity activity;
    public final View popupView;

    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(R.layout.keyboard, null, false);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.rootView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup out of sight; the full height is what the keyboard resize
        // changes.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(6, this));
    }
}
