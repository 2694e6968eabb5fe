package tb;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for RxAndroid's AndroidSchedulers: the shared holder {@code b} and its main-thread scheduler {@code a}. */
public final class a_2 {
    public static final AtomicReference<a_2> b = new AtomicReference<>();

    public final d_2 a = new d_2(Looper.getMainLooper());
}
