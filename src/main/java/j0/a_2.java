package j0;

import rx.Scheduler;
import rx.internal.operators.OperatorObserveOn;

/**
 * rx.internal.operators.OperatorObserveOn under a short name: (scheduler, buffer size).
 */
public final class a_2 {

    public final OperatorObserveOn<Object> operator;

    public a_2(Scheduler scheduler, int bufferSize) {
        this.operator = new OperatorObserveOn<>(scheduler, false, bufferSize);
    }
}
