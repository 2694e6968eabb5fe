/*
 * Click handler that captures ArtActivity's squareLayout as a bitmap, keeps it in the static
 * AvatarCache.cachedBitmap and opens AvatarActivity for a result.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import cache.AvatarCache;
import com.calravik.app.activities.ArtActivity;
import com.calravik.app.activities.AvatarActivity;

public final class AvatarClickListener implements View.OnClickListener {

    public final ArtActivity activity;

    public AvatarClickListener(ArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = activity.captureView(activity.squareLayout);

        // A null capture leaves any earlier cached bitmap in place, and AvatarActivity is still
        // launched.
        if (bitmap != null) {
            AvatarCache.cachedBitmap = bitmap;
        }

        Intent intent = new Intent(
                activity,
                AvatarActivity.class
        );

        // Request code 900 marks this launch in the result that is delivered back to ArtActivity.
        activity.startActivityForResult(intent, 900);
    }
}
