package com.onesignal;

/** Stand-in for the OneSignal internal (k_2) that TaggedCallback's kind-0 constructor takes; nothing builds one. */
public class k_2 {
}
