/*
 * Forwards drawable lookups by resource id to DrawableUtils.getDrawable and adds no behaviour of
 * its own.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import drawables.DrawableUtils;

/** DrawableUtils under the name Backdrop uses. */
public final class ResourceHelper {

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableUtils.getDrawable(context, resId);
    }
}
