/*
 * For SkyActivity, switches between two panels when a choice is made and loads the selected image
 * after a rewarded ad. Choice 0 hides iSet and shows rlStyle, choice 1 does the reverse, and other
 * choices change nothing. A reward builds host/selectedImage with no extension, loads it and sets
 * adWatched.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.CalraVik;
import com.calravik.app.R;
import app.ads.RewardListener;
import com.calravik.app.activities.SkyActivity;
import com.calravik.app.constants.Config;
import app.adapters.ChoiceListener;

public final class SkyStyleListener implements ChoiceListener, RewardListener {
   public final SkyActivity activity;

   public SkyStyleListener(SkyActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onChoiceSelected(int choice) {
      if (choice == 0) {
         activity.findViewById(R.id.iSet).setVisibility(View.GONE);
         Config.iVisible(activity.findViewById(R.id.rlStyle));
      } else if (choice == 1) {
         activity.findViewById(R.id.rlStyle).setVisibility(View.GONE);
         Config.iVisible(activity.findViewById(R.id.iSet));
      }

   }

   @Override
   public final void onRewarded() {
      SkyActivity skyActivity = activity;
      StringBuilder path = new StringBuilder();
      path.append(CalraVik.imageHostUrl);
      path.append('/');
      path.append(activity.selectedImage);
      skyActivity.loadImage(path.toString());
      activity.adWatched = true;
   }
}
