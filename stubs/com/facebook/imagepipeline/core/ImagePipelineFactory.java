package com.facebook.imagepipeline.core;

/**
 * Stand-in for Fresco's ImagePipelineFactory as CalraVik's inlined Fresco start names it: the
 * singleton {@code sInstance} and the constructor from the built config. No screen draws through Fresco.
 */
public class ImagePipelineFactory {
    public static ImagePipelineFactory sInstance;

    public ImagePipelineFactory(ImagePipelineConfig config) {
    }
}
