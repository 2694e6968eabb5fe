package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * RequestBuilder under its minified name: F = load(String), z = apply(options), H = thumbnail,
 * D = into(ImageView), E = into(Target) (the second argument is the builder itself).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class m_2 {

    public final RequestBuilder builder;

    public m_2(RequestBuilder builder) {
        this.builder = builder;
    }

    public m_2 F(String url) {
        return new m_2(builder.load(url));
    }

    public m_2 z(BaseRequestOptions<?> options) {
        return new m_2(builder.apply(options));
    }

    public m_2 H(m_2 thumbnail) {
        return new m_2(builder.thumbnail(thumbnail.builder));
    }

    public Target D(ImageView view) {
        return builder.into(view);
    }

    public Target E(Target target, m_2 self) {
        return builder.into(target);
    }
}
