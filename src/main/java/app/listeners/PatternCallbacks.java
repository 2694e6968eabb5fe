/*
 * Handles tab choices and rewarded-ad completion for the pattern screen. Choice 0 shows the
 * background list and sets mode 3; choice 1 shows a fresh color list; choice 2 sets mode 2 and
 * shows an effect list built from the first degradeRing item. A reward loads the selected image
 * from the image host and marks it unlocked.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.CalraVik;
import com.calravik.app.activities.PatternActivity;
import com.calravik.app.constants.Config;
import com.calravik.app.model.Datum;

import app.adapters.ChoiceListener;
import app.adapters.ColorAdapter;
import app.adapters.EffectAdapter;
import app.ads.RewardListener;

public final class PatternCallbacks implements ChoiceListener, RewardListener {
    public final PatternActivity activity;

    public PatternCallbacks(PatternActivity patternActivity) {
        this.activity = patternActivity;
    }

    @Override
    public final void onChoiceSelected(int i) {
        PatternActivity patternActivity = this.activity;
        if (i == 0) {
            patternActivity.mode = 3;
            patternActivity.colorList.setVisibility(View.GONE);
            Config.iVisible(patternActivity.backgroundList);
        } else if (i == 1) {
            // Choice 1 leaves mode unchanged and builds a new ColorAdapter on every selection.
            patternActivity.backgroundList.setVisibility(View.GONE);
            Config.iVisible(patternActivity.colorList);
            patternActivity.colorList.setAdapter(new ColorAdapter(patternActivity, false, new com.facebook.ads.a_2(2, this)));
        } else if (i == 2) {
            patternActivity.mode = 2;
            // degradeRing must hold at least one Datum, or get(0) throws
            // IndexOutOfBoundsException.
            EffectAdapter effectAdapter = new EffectAdapter(patternActivity, (Datum) patternActivity.degradeRing.getData().get(0), 0, true, this.activity, null, 0);
            patternActivity.colorList.setAdapter(effectAdapter);
            // The default is selected after the adapter is attached to the list.
            effectAdapter.selectDefault();
            patternActivity.backgroundList.setVisibility(View.GONE);
            Config.iVisible(patternActivity.colorList);
        }
    }

    @Override
    public final void onRewarded() {
        PatternActivity patternActivity = this.activity;
        // The URL is host + "/" + selectedImage + ".png", e.g. selectedImage 12 gives host/12.png.
        patternActivity.loadImage(CalraVik.imageHostUrl + "/" + patternActivity.selectedImage + ".png");
        // The flag is set as soon as the load is requested, not when it finishes.
        patternActivity.adUnlocked = true;
    }
}
