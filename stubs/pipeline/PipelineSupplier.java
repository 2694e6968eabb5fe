package pipeline;

import android.content.Context;

/** Stand-in for Fresco's drawee controller builder supplier, created by CalraVik's Fresco start. */
public class PipelineSupplier {
    public PipelineSupplier(Context context) {
    }
}
