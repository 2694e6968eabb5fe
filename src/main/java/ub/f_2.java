package ub;

import rx.exceptions.OnErrorFailedException;

/**
 * rx.exceptions.OnErrorFailedException under a short name.
 */
public final class f_2 extends OnErrorFailedException {

    public f_2(String message, Throwable cause) {
        super(message, cause);
    }
}
