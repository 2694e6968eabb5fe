package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's flag list (if_): x, the video frame interval in ms. */
public class if_ {
    public static final cf x = new cf(100L);
}
