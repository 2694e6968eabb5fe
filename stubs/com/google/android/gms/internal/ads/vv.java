package com.google.android.gms.internal.ads;

/** Stand-in for AdMob's video view type (vv) that FrameTimestampGate passes frames to; no ad video plays here. */
public class vv {
}
