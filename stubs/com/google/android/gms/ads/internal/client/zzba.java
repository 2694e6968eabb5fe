package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.cf;

/** Stand-in for AdMob's flag store (zzba) that FrameTimestampGate reads: every flag has its default. */
public class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object a(cf flag) {
        return flag.value;
    }
}
