package rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/** Stand-in for RxAndroid's LooperScheduler: runs each action on a Looper's thread. */
public final class LooperScheduler extends Scheduler {
    private final Handler handler;

    public LooperScheduler(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            private final CompositeSubscription tasks = new CompositeSubscription();

            @Override
            public Subscription schedule(Action0 action) {
                return schedule(action, 0, TimeUnit.MILLISECONDS);
            }

            @Override
            public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                if (tasks.isUnsubscribed())
                    return Subscriptions.unsubscribed();
                // Unlike RxAndroid's worker, this one passes the action through no schedulers
                // hook, and an exception thrown by action.call() is not handed to RxJava's error
                // handler first.
                Subscription[] task = new Subscription[1];
                Runnable run = () -> {
                    tasks.remove(task[0]);
                    action.call();
                };
                task[0] = Subscriptions.create(() -> handler.removeCallbacks(run));
                tasks.add(task[0]);
                handler.postDelayed(run, unit.toMillis(delay));
                return task[0];
            }

            @Override
            public void unsubscribe() {
                tasks.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return tasks.isUnsubscribed();
            }
        };
    }
}
