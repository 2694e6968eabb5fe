package com.google.android.gms.internal.measurement;

/** Stand-in for the arch task executor base (o0_2) that app/executor's executors extend. */
public abstract class o0_2 {
}
