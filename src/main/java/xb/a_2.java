package xb;

import rx.plugins.RxJavaObservableExecutionHook;

/**
 * RxJava's observable execution hook under its minified name (the default hook: changes nothing).
 */
public final class a_2 extends RxJavaObservableExecutionHook {
}
