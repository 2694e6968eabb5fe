/*
 * Click handler for collage menu buttons, with behaviour picked by the action code: code 0 opens a
 * new text editor, and any other code closes the sub-menu and brings back the main menu.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.activities.CollageActivity;
import app.text.TextEditorFragment;

public final class CollageMenuClickListener implements View.OnClickListener {
    public final int action;
    public final CollageActivity activity;

    public CollageMenuClickListener(CollageActivity collageActivity, int i) {
        this.action = i;
        this.activity = collageActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CollageActivity collageActivity = this.activity;
        switch (i) {
            case 0:
                // Deselects any sticker before the text editor opens; the fragment's result goes
                // to a fresh CollageCallbacks for this activity.
                collageActivity.photoEditor.setHandlingSticker(null);
                TextEditorFragment fragment = TextEditorFragment.show(collageActivity);
                collageActivity.getClass();
                fragment.textListener = new CollageCallbacks(collageActivity);
                return;
            default:
                collageActivity.subMenuLayout.setVisibility(View.GONE);
                collageActivity.mainMenuLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
