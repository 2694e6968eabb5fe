package com.google.android.gms.internal.ads;

/** Stand-in for the Realtime Database's tree-id source (o0_2, kind 7) that TaskDispatcher case 1 makes. */
public class o0_2 {
    public o0_2(int kind) {
    }
}
