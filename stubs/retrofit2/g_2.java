package retrofit2;

import java.util.concurrent.CompletableFuture;

/**
 * Stands in for Retrofit's call-cancelling future (private in the served 2.9.0 jar) under the
 * name g_2, made by the future adapters of TaggedCallback and TaskCallback: cancelling
 * it cancels the call.
 */
public final class g_2 extends CompletableFuture<Object> {
    private final Call<?> call;

    public g_2(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
