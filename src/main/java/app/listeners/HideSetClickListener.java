/*
 * Click handler for PatternActivity that hides the iSet view with GONE, so the view also gives up
 * its layout space.
 */
package app.listeners;

import android.view.View;

import com.calravik.app.R;
import com.calravik.app.activities.PatternActivity;

public final class HideSetClickListener implements View.OnClickListener {
   public final PatternActivity activity;

   public HideSetClickListener(PatternActivity activity) {
      this.activity = activity;
   }
 
   @Override
   public void onClick(View v) {
      activity.findViewById(R.id.iSet).setVisibility(View.GONE);
   }
}
