package functions;

/** Bridge: RxJava 1.3.8's rx.functions.Func1 as the map operator of TaggedCallback names it. */
public interface Mapper extends rx.functions.Func1 {
}
