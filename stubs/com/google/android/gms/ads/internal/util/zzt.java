package com.google.android.gms.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for AdMob's main-thread handler holder (zzt). */
public class zzt {
    public static final Handler zza = new Handler(Looper.getMainLooper());
}
