package consentstore;

import android.os.AsyncTask;

/** Stand-in for the consent SDK's (UMP) store: {@code executor} runs its requests off the main thread. */
public final class ConsentStore {
    public final Object executor = AsyncTask.THREAD_POOL_EXECUTOR;
}
