/*
 * Adds nothing of its own; the constructor hands the context, list and choice listener straight to
 * ToolTouchListener.
 */
package listeners;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChoiceListener;
import touch.ToolTouchListener;

/** ToolTouchListener under the name Backdrop uses. */
public final class ItemTouchListener extends ToolTouchListener {
    public ItemTouchListener(Context context, RecyclerView list, ChoiceListener listener) {
        super(context, list, listener);
    }
}
