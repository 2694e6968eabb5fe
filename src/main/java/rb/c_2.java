package rb;

import rx.Observable;

/**
 * rx.Observable under a short name: a(onSubscribe) = create, field a = the onSubscribe,
 * b = the execution hook.
 */
public class c_2 extends Observable<Object> {

    public static final xb.a_2 b = new xb.a_2();

    public final a_2 a;

    public c_2(a_2 onSubscribe) {
        super(onSubscribe);
        this.a = onSubscribe;
    }

    public static c_2 a(a_2 onSubscribe) {
        return new c_2(onSubscribe);
    }
}
