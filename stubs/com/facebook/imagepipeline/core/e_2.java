package com.facebook.imagepipeline.core;

import android.content.Context;

/** Stand-in for Fresco's ImagePipelineConfig.Builder (e_2), as CalraVik builds it. */
public class e_2 {
    public e_2(Context context) {
    }
}
