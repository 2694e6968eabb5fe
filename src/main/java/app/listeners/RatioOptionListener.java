package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.RatioActivity;
import com.calravik.app.constants.Config;

import app.adapters.ChoiceListener;
import app.adapters.ColorAdapter;
import app.ads.RewardListener;

/**
 * Switches RatioActivity's bottom panels for the chosen tab and handles reward completion.
 */
public final class RatioOptionListener implements ChoiceListener, RewardListener {
    public final RatioActivity activity;

    public RatioOptionListener(RatioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoiceSelected(int choice) {
        // Choices 0 (background) and 1 (gradient) show the padding slider. Choice 2 (colours)
        // shows the border slider. Any other value changes nothing.
        if (choice == 0) {
            Config.iVisible(this.activity.backgroundLayout);
            this.activity.gradientLayout.setVisibility(View.GONE);
            this.activity.seekBarLayout.setVisibility(View.GONE);
            this.activity.paddingSeekBar.setVisibility(View.VISIBLE);
            this.activity.borderSeekBar.setVisibility(View.GONE);
            this.activity.seekBarTitle.setText(this.activity.getResources().getString(R.string.padding));
            // Prepending "" turns the int into text; setText(int) would treat the number as a
            // string resource ID.
            this.activity.seekBarValue.setText("" + this.activity.paddingSeekBar.getProgress());
        } else if (choice == 1) {
            this.activity.seekBarTitle.setText(this.activity.getResources().getString(R.string.padding));
            this.activity.seekBarValue.setText("" + this.activity.paddingSeekBar.getProgress());
            Config.iVisible(this.activity.gradientLayout);
            this.activity.backgroundLayout.setVisibility(View.GONE);
            this.activity.seekBarLayout.setVisibility(View.GONE);
            this.activity.paddingSeekBar.setVisibility(View.VISIBLE);
            this.activity.borderSeekBar.setVisibility(View.GONE);
        } else if (choice == 2) {
            // A new ColorAdapter is built on every selection, so earlier adapter state is not
            // kept.
            this.activity.colorRecyclerView.setAdapter(new ColorAdapter(this.activity, false, new com.facebook.ads.a_2(5, this)));
            this.activity.colorListLayout.setVisibility(View.VISIBLE);
            this.activity.gradientLayout.setVisibility(View.GONE);
            this.activity.backgroundLayout.setVisibility(View.GONE);
            this.activity.borderSeekBar.setVisibility(View.VISIBLE);
            this.activity.paddingSeekBar.setVisibility(View.GONE);
            Config.iVisible(this.activity.seekBarLayout);
            this.activity.seekBarTitle.setText(this.activity.getResources().getString(R.string.border));
            this.activity.seekBarValue.setText("" + this.activity.borderSeekBar.getProgress());
        }
    }

    @Override
    public final void onRewarded() {
        // Applies the pending background, collapses the pickers and marks backgrounds unlocked.
        this.activity.applyBackground(this.activity.pendingBackground);
        this.activity.colorListLayout.setVisibility(View.GONE);
        this.activity.gradientLayout.setVisibility(View.GONE);
        this.activity.backgroundLayout.setVisibility(View.GONE);
        Config.iVisible(this.activity.seekBarLayout);
        this.activity.findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        this.activity.backgroundUnlocked = true;
    }
}
