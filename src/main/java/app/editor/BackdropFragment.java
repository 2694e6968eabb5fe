/*
 * Works like AdjustFragment but shows two rows from layout_adjust_backdrop. Each seek-bar move
 * writes the new value into its row's value text before passing it to settings.useValue. Setting
 * up the view copies every item's value and originalValue into its saved fields. The close
 * listener then calls settings.restore() and the done listener does not, and both pass the
 * settings to BackdropActivity.applyAdjustment.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.r_2;

import com.calravik.app.R;
import com.calravik.app.views.TwoLineSeekBar;
import adjust.AdjustItem;
import adjust.AdjustSettings;

import java.util.ArrayList;
import java.util.Arrays;

public class BackdropFragment extends r_2 {
    /**
     * At most two, because only two rows exist. More items make get(i) in G throw.
     */
    public int seekBarCount = 1;
    public String title = "NO-TITLE";
    /**
     * Must be non-null before G runs, and only the three-argument constructor sets it.
     */
    public AdjustSettings settings = null;

    public BackdropFragment() {
    }

    public BackdropFragment(int type, String title, AdjustSettings settings) {
        this.seekBarCount = settings.items.size();
        this.title = title;
        this.settings = settings;

        this.settings.type = type;
    }

    public ImageView closeButton;
    public ImageView doneButton;
    public TextView titleView;
    public ArrayList<BackdropSeekBarRow> seekBarRows;

    @Override
    public final View x(LayoutInflater inflater,
                        ViewGroup container) {
        View v;
        v = inflater
                .inflate(
                        R.layout.layout_adjust_backdrop, container,
                        false);
        return v;
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
    }

    @Override
    public final void G(View view){

        // The snapshot is taken before any listener is attached, so it holds the values the panel
        // opened with.
        for (AdjustItem item : settings.items) {
            item.savedValue = item.value;
            item.savedOriginalValue = item.originalValue;
        }

        closeButton = view.findViewById(R.id.ivClose);
        doneButton = view.findViewById(R.id.ivDone);
        titleView = view.findViewById(R.id.tvTitle);

        LinearLayout llSeek1 = view.findViewById(R.id.llSeek1);
        TwoLineSeekBar sb1 = view.findViewById(R.id.sb_1);
        TextView tvtitle1 = view.findViewById(R.id.tvTitle_1);
        TextView tvValue1 = view.findViewById(R.id.tvValue_1);

        LinearLayout llSeek2 = view.findViewById(R.id.llSeek2);
        TwoLineSeekBar sb2 = view.findViewById(R.id.sb_2);
        TextView tvtitle2 = view.findViewById(R.id.tvTitle_2);
        TextView tvValue2 = view.findViewById(R.id.tvValue_2);

        this.seekBarRows = new ArrayList<>(Arrays.asList(
                new BackdropSeekBarRow(llSeek1, sb1, tvtitle1, tvValue1),
                new BackdropSeekBarRow(llSeek2, sb2, tvtitle2, tvValue2))
        );

        for (int i = 0; i < this.seekBarCount; i++) {
            this.seekBarRows.get(i).container.setVisibility(View.VISIBLE);
            this.seekBarRows.get(i).seekBar.setRange((int) settings.items.get(i).minValue, (int) settings.items.get(i).maxValue);
            // setValue runs before this row's listener is attached, so it cannot trigger that
            // listener. The value text keeps its layout text until the first move.
            this.seekBarRows.get(i).seekBar.setValue(settings.items.get(i).value);
            this.seekBarRows.get(i).titleView.setText(settings.labels.get(i));
            final int index = i;
            this.seekBarRows.get(i).seekBar.setOnSeekChangeListener(percent -> {
                seekBarRows.get(index).valueView.setText(String.valueOf(percent));
                settings.useValue(index, percent);
            });
        }

        // hide the rows beyond [seekBarCount]
        for (int i = seekBarCount; i < 2; i++) {
            seekBarRows.get(i).container.setVisibility(View.GONE);
        }

        titleView.setText(title);
        doneButton.setOnClickListener(new BackdropConfirmClickListener(this));
        closeButton.setOnClickListener(new BackdropCancelClickListener(this));
    }
}
