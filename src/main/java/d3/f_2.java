package d3;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's RequestOptions under its minified name: g(res) = fallback(res), the picture shown when
 * there is nothing to load.
 */
public final class f_2 extends RequestOptions {

    public RequestOptions g(int resourceId) {
        return fallback(resourceId);
    }
}
