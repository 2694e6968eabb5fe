/*
 * Click handler for PatternActivity that captures squareLayout as a bitmap and shares it through
 * the static AvatarCache.cachedBitmap. It then starts AvatarActivity for a result, so the outcome
 * returns to PatternActivity.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.calravik.app.activities.AvatarActivity;
import com.calravik.app.activities.PatternActivity;
import cache.AvatarCache;

public final class PatternAvatarClickListener implements View.OnClickListener {
    public final PatternActivity activity;

    public PatternAvatarClickListener(PatternActivity patternActivity) {
        this.activity = patternActivity;
    }

    @Override
    public void onClick(View view) {
        Bitmap captureView = this.activity.captureView(this.activity.squareLayout);
        // A null capture leaves the previous AvatarCache.cachedBitmap in place, and AvatarActivity still
        // opens under request code 900.
        if (captureView != null) {
            AvatarCache.cachedBitmap = captureView;
        }
        this.activity.startActivityForResult(new Intent(this.activity, AvatarActivity.class), 900);
    }
}
