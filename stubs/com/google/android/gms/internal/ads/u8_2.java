package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's frame-available task (u8_2, kind 11) on a video view; no ad video plays here, so it has nothing to draw. */
public class u8_2 implements Runnable {
    public u8_2(int kind, vv target) {
    }

    @Override
    public void run() {
    }
}
