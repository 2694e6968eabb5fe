package vb;

/**
 * rx.functions.Func1 under its minified name, its call renamed a_5 (the class that implements it
 * is also an OnSubscribe, whose call has the same erasure).
 */
public interface b_2 {

    Object a_5(Object value);
}
