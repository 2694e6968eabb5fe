package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Glide under its minified name: b(ctx) = the RequestManagerRetriever, whose b(ctx) / c(activity)
 * = get(..); e(ctx) = Glide.with(ctx).
 */
public final class b_2 {

    public static Retriever b(Context context) {
        return new Retriever(Glide.get(context).getRequestManagerRetriever());
    }

    public static Manager e(Context context) {
        return new Manager(Glide.with(context));
    }

    /** RequestManagerRetriever: b() = get(Context), c() = get(Activity). */
    public static final class Retriever {
        public final RequestManagerRetriever retriever;

        Retriever(RequestManagerRetriever retriever) {
            this.retriever = retriever;
        }

        public Manager b(Context context) {
            return new Manager(retriever.get(context));
        }

        public Manager c(Activity activity) {
            return new Manager(retriever.get(activity));
        }
    }

    /** RequestManager: i() = asBitmap(); k, l, m = load(Uri), load(Integer), load(String). */
    public static final class Manager {
        public final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public m_2 i() {
            return new m_2(manager.asBitmap());
        }

        public m_2 k(Uri uri) {
            return new m_2(manager.load(uri));
        }

        public m_2 l(Integer resourceId) {
            return new m_2(manager.load(resourceId));
        }

        public m_2 m(String url) {
            return new m_2(manager.load(url));
        }
    }
}
