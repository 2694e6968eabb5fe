/*
 * On a click, flattens the profile screen's square layout into a bitmap, passes it through a
 * static cache field and opens the avatar screen for a result.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.calravik.app.activities.AvatarActivity;
import com.calravik.app.activities.ProfileActivity;
import cache.AvatarCache;

public final class ProfileAvatarClickListener
    implements View.OnClickListener {

        public final ProfileActivity activity;

        public ProfileAvatarClickListener(ProfileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Bitmap flattened = activity.captureView(activity.squareLayout);

            // When capture returns null, the bitmap cached earlier stays in place.
            if (flattened != null) {
                AvatarCache.cachedBitmap = flattened;
            }

            Intent avatarIntent = new Intent(activity, AvatarActivity.class);
            // Request code 900 marks this result when it comes back to the profile activity.
            activity.startActivityForResult(avatarIntent, 900);
        }
}
