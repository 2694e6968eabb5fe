package rx.android.schedulers;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;

/**
 * Stand-in for RxAndroid's AndroidSchedulers (1.x), with the members PickerActivity's inlined
 * lazy set-up reads: the shared holder {@code INSTANCE} and its main-thread scheduler. The served
 * rxandroid 1.2.1 keeps these private, so the stand-in stays.
 */
public final class AndroidSchedulers {
    public static final AtomicReference<AndroidSchedulers> INSTANCE = new AtomicReference<>();

    public final Scheduler mainThreadScheduler = new LooperScheduler(Looper.getMainLooper());
}
