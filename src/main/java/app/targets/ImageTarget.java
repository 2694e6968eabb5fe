package app.targets;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Base of the app's Glide targets: a CustomTarget for a Bitmap request that hands the loaded
 * bitmap to onResourceReady(Object). Subclasses also get Glide's onLoadStarted, onLoadFailed and
 * onLoadCleared calls.
 */
public abstract class ImageTarget extends CustomTarget<Bitmap> {

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onResourceReady(resource);
    }

    public abstract void onResourceReady(Object resource);
}
