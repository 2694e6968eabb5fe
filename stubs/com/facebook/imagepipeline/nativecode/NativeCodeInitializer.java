package com.facebook.imagepipeline.nativecode;

/**
 * Stand-in for Fresco's NativeCodeInitializer, which CalraVik looks up by reflection. It has no
 * init(Context) (there is no native code here), so CalraVik takes its FallbackLoader path.
 */
public class NativeCodeInitializer {
}
