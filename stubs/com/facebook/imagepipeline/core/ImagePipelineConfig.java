package com.facebook.imagepipeline.core;

import android.content.Context;

/** Stand-in for Fresco's ImagePipelineConfig and its Builder, as CalraVik builds them. */
public class ImagePipelineConfig {
    public ImagePipelineConfig(Builder builder) {
    }

    public static class Builder {
        public Builder(Context context) {
        }
    }
}
