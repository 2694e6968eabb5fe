package com.google.android.gms.internal.ads;

import app.cache.Builder;
import app.util.Supplier;

/** Stand-in for the disk-cache config's default directory supplier (kind 0): the app's cache folder. */
public class xl0 implements Supplier {
    private final Object owner;

    public xl0(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        return ((Builder) owner).context.getApplicationContext().getCacheDir();
    }
}
