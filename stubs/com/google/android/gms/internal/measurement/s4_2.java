package com.google.android.gms.internal.measurement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheEntry;

/**
 * Stand-in for a disk-cache holder (s4_2): kind 28 pairs a storage (b) with its folder
 * (c) for DynamicDiskStorage; kind 0 is FileDiskStorage's visitor that collects an entry (in b)
 * for each file c0_2.p walks.
 */
public class s4_2 {
    public final Object b;
    public final Object c;

    public s4_2(Object c, Object b, int kind) {
        this.b = b;
        this.c = c;
    }

    public s4_2(Object owner, int kind) {
        this.b = new ArrayList<CacheEntry>();
        this.c = owner;
    }

    public void visitFile(File file) {
        ((List<CacheEntry>) b).add(new CacheEntry(file.getName(), file));
    }
}
