package com.facebook.imagepipeline.core;

/** Stand-in for Fresco's ImagePipelineConfig (f_2), built from the e_2 builder. */
public class f_2 {
    public f_2(e_2 builder) {
    }
}
