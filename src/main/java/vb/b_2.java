package vb;

/**
 * rx.functions.Func1 under a short name, its call renamed a_5 (the class that implements it
 * is also an OnSubscribe, whose call has the same erasure).
 */
public interface b_2 {

    Object a_5(Object value);
}
