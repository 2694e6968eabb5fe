package repo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the Realtime Database's repo context: its run loop runs tasks on the main thread. */
public class RepoEnvironment {
    public final RunLoop runLoop = new RunLoop();

    public static class RunLoop {
        public final Executor executor = new Handler(Looper.getMainLooper())::post;
    }
}
