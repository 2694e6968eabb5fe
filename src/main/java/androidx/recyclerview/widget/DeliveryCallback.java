package androidx.recyclerview.widget;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's own callback (it is not RecyclerView code): a network
 * answer, a subscription or a finished write goes to the owner, as the kind says. Each area
 * writes the cases it uses.
 */
@SuppressWarnings("rawtypes")
public final class DeliveryCallback implements Callback, rb.a_2 {

    public final Object owner;
    public final Object data;
    public final int kind;

    public DeliveryCallback(Object owner, int kind, Object data) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    public DeliveryCallback(Object owner, Object data, int kind) {
        this(owner, kind, data);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
            case 1: {
                // Retrofit's future adapters (TaggedCallback.adapt 0, TaskCallback.j 1): the body
                // (0) or the whole response (1) completes the future; an HTTP error fails 0.
                java.util.concurrent.CompletableFuture future = (java.util.concurrent.CompletableFuture) data;
                if (kind == 1) {
                    future.complete(response);
                } else if (response.isSuccessful()) {
                    future.complete(response.body());
                } else {
                    future.completeExceptionally(new retrofit2.HttpException(response));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (kind) {
            case 0:
            case 1:
                ((java.util.concurrent.CompletableFuture) data).completeExceptionally(error);
                break;
            default:
                break;
        }
    }

    // The subscription side (rb.a_2): what a subscriber gets, as the kind says.
    @Override
    public final void a(Object subscriber) {
        switch (kind) {
            case 2: {
                // The picker's flatMap over its one value: the function (vb.b_2) gives
                // the observable of the images, which the subscriber then receives.
                rx.Subscriber child = (rx.Subscriber) subscriber;
                rb.c_2 images = (rb.c_2) ((vb.b_2) data).a_5(null);
                images.a.a(new rb.g_2(child, true) {
                    public void c() { child.onCompleted(); }
                    public void d(Throwable e) { child.onError(e); }
                    public void e(Object value) { child.onNext(value); }
                });
                break;
            }
            default:
                break;
        }
    }
}
