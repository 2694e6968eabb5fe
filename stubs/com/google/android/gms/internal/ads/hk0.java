package com.google.android.gms.internal.ads;

/** Stand-in for the Realtime Database's connection context (hk0) that TaskDispatcher case 1 builds. */
public class hk0 {
    public hk0(Object logWriter, Object authProvider, Object appCheckProvider, Object runner, Object userAgent, String appId, String sslCacheDirectory) {
    }
}
