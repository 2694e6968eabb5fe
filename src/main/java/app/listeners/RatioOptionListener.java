/*
 * Switches RatioActivity's bottom controls between three choices and handles the reward that
 * unlocks the mosaic list. Each choice shows one list and one slider and hides the rest, then sets
 * eTitle and eValue to that slider's name and current value. The reward handler does the same work
 * as RatioCallbacks.onRewarded.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.RatioActivity;
import com.calravik.app.constants.Config;

import app.adapters.ChoiceListener;
import app.adapters.ColorAdapter;
import app.ads.RewardListener;

public final class RatioOptionListener implements ChoiceListener, RewardListener {
    public final RatioActivity activity;

    public RatioOptionListener(RatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoiceSelected(int choice) {
        // Choices 0 (backgrounds) and 1 (ratios) show the padding slider. Choice 2 (border
        // colours) shows the border slider. Any other value changes nothing.
        if (choice == 0) {
            // Shows eStickers and hides the crop and list layouts, with sbZoom replacing
            // borderSeekBar.
            Config.iVisible(this.activity.eStickers);
            this.activity.cropRecycler.setVisibility(View.GONE);
            this.activity.listLayout.setVisibility(View.GONE);
            this.activity.sbZoom.setVisibility(View.VISIBLE);
            this.activity.borderSeekBar.setVisibility(View.GONE);
            this.activity.eTitle.setText(this.activity.getResources().getString(R.string.padding));
            this.activity.eValue.setText("" + this.activity.sbZoom.getProgress());
        } else if (choice == 1) {
            // Uses the same slider and labels as choice 0, but shows cropRecycler instead of
            // eStickers.
            this.activity.eTitle.setText(this.activity.getResources().getString(R.string.padding));
            this.activity.eValue.setText("" + this.activity.sbZoom.getProgress());
            Config.iVisible(this.activity.cropRecycler);
            this.activity.eStickers.setVisibility(View.GONE);
            this.activity.listLayout.setVisibility(View.GONE);
            this.activity.sbZoom.setVisibility(View.VISIBLE);
            this.activity.borderSeekBar.setVisibility(View.GONE);
        } else if (choice == 2) {
            // Each selection of choice 2 sets a new ColorAdapter on listRecycler, with an a_2
            // built from mode 5 and this listener as its callback.
            this.activity.listRecycler.setAdapter(new ColorAdapter(this.activity, false, new com.facebook.ads.a_2(5, this)));
            this.activity.optionsRecycler.setVisibility(View.VISIBLE);
            this.activity.cropRecycler.setVisibility(View.GONE);
            this.activity.eStickers.setVisibility(View.GONE);
            this.activity.borderSeekBar.setVisibility(View.VISIBLE);
            this.activity.sbZoom.setVisibility(View.GONE);
            Config.iVisible(this.activity.listLayout);
            this.activity.eTitle.setText(this.activity.getResources().getString(R.string.border));
            // The label reads borderSeekBar's current progress, so returning to choice 2 shows the
            // last border value.
            this.activity.eValue.setText("" + this.activity.borderSeekBar.getProgress());
        }
    }

    @Override
    public final void onRewarded() {
        // Opening the mosaic list hides the option, crop and sticker lists whichever choice was
        // showing, and marks hasAdloaded.
        this.activity.loadMosaicItems(this.activity.selectedIndex);
        this.activity.optionsRecycler.setVisibility(View.GONE);
        this.activity.cropRecycler.setVisibility(View.GONE);
        this.activity.eStickers.setVisibility(View.GONE);
        Config.iVisible(this.activity.listLayout);
        this.activity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        this.activity.hasAdloaded = true;
    }
}
