package render;

import android.graphics.Bitmap;

import job.RenderJob;

/**
 * Stand-in for the callback EZFilter's pipeline gives an output job (inside RenderPipeline's
 * output()): it hands the rendered picture on to the caller's callback, and the job leaves the
 * pipeline's queue (the stage keeps no job here, see FilterStage).
 */
public final class ExportCallback implements RenderJob.Callback {
    private final FilterChain chain;
    private final RenderJob.Callback callback;
    private final RenderJob job;

    public ExportCallback(FilterChain chain, RenderJob.Callback callback, FilterStage stage, RenderJob job) {
        this.chain = chain;
        this.callback = callback;
        this.job = job;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        callback.onBitmapReady(bitmap);
        synchronized (chain) {
            synchronized (chain.pendingJobs) {
                chain.pendingJobs.remove(job);
            }
        }
    }
}
