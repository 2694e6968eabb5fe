/*
 * Holds the four views of one BackdropFragment row: the container, whose visibility shows or hides
 * the whole row, the seek bar, its label, and the value text that the fragment rewrites on every
 * seek change.
 */
package app.editor;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravik.app.views.TwoLineSeekBar;

public final class BackdropSeekBarRow {
        public final LinearLayout container;
        public final TwoLineSeekBar seekBar;
        public final TextView titleView;
        public final TextView valueView;

        public BackdropSeekBarRow(LinearLayout container, TwoLineSeekBar seekBar,
                                  TextView titleView, TextView valueView) {
            this.container = container;
            this.seekBar = seekBar;
            this.titleView = titleView;
            this.valueView = valueView;
        }
    }
