/*
 * The caller gets the fragment back from show and can set textInfo and textListener on it before
 * the view is built. onCreateView then fills the editor from textInfo, or from a fresh StickerData
 * if none was set. Colour picks arrive through onResult and are written into textInfo, and
 * updatePreview redraws the text and background from textInfo alone. Every exit goes through
 * closeEditor, which copies the trimmed text into textInfo, reports to textListener and dismisses.
 */
package app.text;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.Editor.EditText;
import com.calravik.app.R;

import app.adapters.ColorAdapter;
import app.adapters.ColorValue;
import app.adapters.ResultCallback;
import app.drawing.StickerData;
import app.listeners.HomeCheckedListener;

/**
 * Full-screen dialog to write a text sticker: the text, its colour and an optional background.
 * Done hands textInfo to textListener.addSticker; leaving without text calls onComplete.
 */
public class TextEditorFragment extends DialogFragment implements ResultCallback {
    /**
     * May stay null, and then closeEditor only dismisses without reporting anything.
     */
    public PanelListener textListener;
    public texteditor.PanelListener panelListener;
    /**
     * addSticker receives this same object, so the listener and the editor share one StickerData.
     */
    public StickerData textInfo;
    public CheckBox backgroundCheckBox;
    public LinearLayout previewLayout;
    // The dialog while shown.
    public Dialog dialog;
    /**
     * Holds the text while editing; textInfo.text is only brought up to date from it in
     * closeEditor.
     */
    private EditText editText;

    public TextEditorFragment() {
    }

    public static TextEditorFragment show(AppCompatActivity activity) {
        TextEditorFragment fragment = new TextEditorFragment();
        // The transaction commits asynchronously, so the view does not exist yet when this
        // returns, and fields set on the returned fragment are still read by onCreateView.
        fragment.show(activity.getSupportFragmentManager(), "TextFragment");
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog, so the
        // window calls are guarded.
        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the window to the whole screen and makes it transparent, so only the
            // inflated layout is visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_editor, container, false);
        // Ensures textInfo is never null for onResult, updatePreview and closeEditor.
        if (textInfo == null) {
            textInfo = new StickerData();
        }
        editText = view.findViewById(R.id.etText);
        editText.setTextFragment(this);
        editText.setText(textInfo.text);
        previewLayout = view.findViewById(R.id.lPreview);
        backgroundCheckBox = view.findViewById(R.id.cbBackground);
        backgroundCheckBox.setChecked(textInfo.hasBackground);
        backgroundCheckBox.setOnCheckedChangeListener(new HomeCheckedListener(1, this));
        RecyclerView colors = view.findViewById(R.id.rvColor);
        colors.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The colour list reports each pick back through onResult.
        colors.setAdapter(new ColorAdapter(getActivity(), true, this));
        view.findViewById(R.id.ivClose).setOnClickListener(v -> closeEditor(false, true));
        view.findViewById(R.id.tvDone).setOnClickListener(v -> closeEditor(true, true));
        // Applies the starting colour and background before the first frame.
        updatePreview();
        editText.requestFocus();
        return view;
    }

    @Override
    public void onResult(ColorValue result) {
        // Only the colour changes here; updatePreview derives the text colour from
        // textInfo.textColor() and reuses this colour for the background.
        textInfo.color = result.color;
        updatePreview();
    }

    public void updatePreview() {
        editText.setTextColor(textInfo.textColor());
        if (textInfo.hasBackground) {
            // A rounded box in the chosen colour with a 12dp radius converted to pixels, so a
            // density of 2.0 gives 24 pixels.
            GradientDrawable background = new GradientDrawable();
            background.setColor(textInfo.color);
            background.setCornerRadius(12 * getResources().getDisplayMetrics().density);
            previewLayout.setBackground(background);
        } else {
            previewLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // done: hand the text on (an empty text counts as none); hideKeyboard: the keyboard is still up.
    public void closeEditor(boolean done, boolean hideKeyboard) {
        if (hideKeyboard) {
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The text is trimmed, so "  hi " becomes "hi", and text made only of spaces ends up
        // empty.
        textInfo.text = editText.getText().toString().trim();
        if (textListener != null) {
            // An empty text after trimming reports onComplete even when Done was tapped.
            if (done && !textInfo.text.isEmpty()) {
                textListener.addSticker(textInfo);
            } else {
                textListener.onComplete();
            }
        }
        // Allows state loss, so dismissing after the activity has saved its state does not throw.
        dismissAllowingStateLoss();
    }
}
