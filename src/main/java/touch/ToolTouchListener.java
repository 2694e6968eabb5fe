/*
 * Reports a single tap on a RecyclerView row by its adapter position, watching touches only in the
 * intercept hook and never consuming them.
 */
package touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChoiceListener;

/** Taps on a list's rows: the tapped row's position goes to the listener. */
public class ToolTouchListener implements RecyclerView.OnItemTouchListener {

    public final RecyclerView list;
    public final ChoiceListener listener;
    public final GestureDetector detector;

    public ToolTouchListener(Context context, RecyclerView list, ChoiceListener listener) {
        this.list = list;
        this.listener = listener;
        // Only a finished single tap makes the detector answer true, so the check below succeeds
        // just on that tap's up event.
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        View row = view.findChildViewUnder(event.getX(), event.getY());
        if (row != null && detector.onTouchEvent(event)) {
            int position = view.getChildAdapterPosition(row);
            // Skips rows that the adapter can no longer place.
            if (position != RecyclerView.NO_POSITION) {
                listener.onChoiceSelected(position);
            }
        }
        // Returning false leaves every event to the list and its rows, so scrolling still works.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
