package com.calravik.app.Editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import texteditor.PanelListener;
import app.text.TextEditorFragment;

/**
 * Text field that handles the back key before the input method, on behalf of its TextEditorFragment.
 */
public class EditText extends AppCompatEditText {
    public TextEditorFragment textFragment;

    public EditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        TextEditorFragment textEditorFragment;
        // On the key's release: hides the keyboard, notifies any panel listener, then closes the
        // editor. setTextFragment must have been called first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
                PanelListener panelListener = (textEditorFragment = this.textFragment).panelListener;
                if (panelListener != null) {
                    panelListener.onDismiss();
                }
                textEditorFragment.closeEditor(false, false);
            }
            // Both the press and the release are consumed, so the back key goes no further.
            return true;
        }
        // Other keys continue through normal handling.
        return false;
    }

    public void setTextFragment(TextEditorFragment fragment) {
        this.textFragment = fragment;
    }
}
