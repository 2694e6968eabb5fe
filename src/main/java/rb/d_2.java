package rb;

import rx.Producer;

/**
 * rx.Producer under a short name: e(n) = request(n).
 */
public interface d_2 extends Producer {

    void e(long n);

    @Override
    default void request(long n) {
        e(n);
    }
}
