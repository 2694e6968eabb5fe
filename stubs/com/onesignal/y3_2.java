package com.onesignal;

/** Stand-in for OneSignal's log level enum (y3_2): the two levels CalraVik sets. */
public enum y3_2 {
    NONE,
    VERBOSE
}
