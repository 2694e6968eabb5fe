/*
 * Reacts to a rewarded ad or a failure for BackdropActivity. A failure shows the activity's
 * human-not-detected message. A reward loads the chosen image, or a mask plus a background, from
 * CalraVik.imageHostUrl depending on the current tab, then sets adUnlocked.
 */
package app.listeners;

import com.huawei.hmf.tasks.OnFailureListener;
import com.calravik.app.CalraVik;
import app.ads.RewardListener;
import com.calravik.app.activities.BackdropActivity;

public final class BackdropCallback implements RewardListener, OnFailureListener {
   public final int id;
   public final BackdropActivity activity;

   public BackdropCallback(BackdropActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void onFailure(Exception e) {
      activity.showHumanNotDetected();
   }

   @Override
   public final void onRewarded() {
      // Both branches on id take the same steps. Tab 2 loads selectedImage as the backdrop, tab 1
      // loads selectedMask as the mask and then selectedBackground as the backdrop, and any other
      // tab loads nothing.
      int mode = id;
      int tab;
      if (mode != 0) {
         tab = activity.currentTab;
         if (tab == 2) {
            // The URL is the host, a slash, the name and ".png"; for example, host "h" with image
            // "sky3" gives "h/sky3.png".
            activity.loadBackdrop(CalraVik.imageHostUrl + '/' + activity.selectedImage + ".png");
         } else if (tab == 1) {
            activity.loadMask(CalraVik.imageHostUrl + '/' + activity.selectedMask + ".png");
            activity.loadBackdrop(CalraVik.imageHostUrl + '/' + activity.selectedBackground + ".png");
         }

         // adUnlocked is set on every reward, even when the tab matched neither case.
         activity.adUnlocked = true;
      } else {
         tab = activity.currentTab;
         if (tab == 2) {
            activity.loadBackdrop(CalraVik.imageHostUrl + '/' + activity.selectedImage + ".png");
         } else if (tab == 1) {
            activity.loadMask(CalraVik.imageHostUrl + '/' + activity.selectedMask + ".png");
            activity.loadBackdrop(CalraVik.imageHostUrl + '/' + activity.selectedBackground + ".png");
         }

         activity.adUnlocked = true;
      }

   }
}
