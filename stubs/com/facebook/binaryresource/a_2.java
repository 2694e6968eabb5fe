package com.facebook.binaryresource;

import java.io.File;

/** Stand-in for Fresco's file binary resource (a_2): the file of a cache entry. */
public class a_2 {
    public final File a;

    public a_2(File file) {
        this.a = file;
    }
}
