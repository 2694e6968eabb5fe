package rb;

import rx.Producer;

/**
 * rx.Producer under its minified name: e(n) = request(n).
 */
public interface d_2 extends Producer {

    void e(long n);

    @Override
    default void request(long n) {
        e(n);
    }
}
