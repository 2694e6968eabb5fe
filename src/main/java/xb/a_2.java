package xb;

import rx.plugins.RxJavaObservableExecutionHook;

/**
 * RxJava's observable execution hook under a short name (the default hook: changes nothing).
 */
public final class a_2 extends RxJavaObservableExecutionHook {
}
