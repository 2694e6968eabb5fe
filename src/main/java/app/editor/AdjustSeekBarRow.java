/*
 * Holds the four views of one AdjustFragment row so the fragment can reach them by index: the
 * container, whose visibility shows or hides the whole row, the seek bar, its label and a value
 * text.
 */
package app.editor;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravik.app.views.TwoLineSeekBar;

public final class AdjustSeekBarRow {
        public final LinearLayout container;
        public final TwoLineSeekBar seekBar;
        public final TextView titleView;
        public final TextView valueView;

        public AdjustSeekBarRow(LinearLayout container, TwoLineSeekBar seekBar,
                                TextView titleView, TextView valueView) {
            this.container = container;
            this.seekBar = seekBar;
            this.titleView = titleView;
            this.valueView = valueView;
        }
    }
