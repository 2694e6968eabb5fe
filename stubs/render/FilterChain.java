package render;

import job.RenderJob;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EZFilter's render pipeline (RenderPipeline) under the names the app's inlined save
 * code uses: the picture's size, the first stage (the input) and the effect stages after it, and
 * the output jobs queued on it. No GL renders here (see FilterStage).
 */
public class FilterChain {
    public int width;
    public int height;
    public FilterStage baseStage;
    public final List<FilterStage> stages = new ArrayList<>();
    public final List<RenderJob> pendingJobs = new ArrayList<>();

    /** Empties the pipeline: no input, no stages, no queued job. */
    public synchronized void reset() {
        baseStage = null;
        stages.clear();
        synchronized (pendingJobs) {
            pendingJobs.clear();
        }
    }
}
