/*
 * A Runnable tied to one ErrorDetailFragment that calls the fragment's
 * _lambda$onErrorDetailsRetrived$2 method when run; it keeps a strong reference to the fragment
 * for as long as the Runnable itself is held.
 */
package com.newrelic.rpm.fragment;


final class ErrorDetailFragment$$Lambda$4 implements Runnable {
    private final ErrorDetailFragment arg$1;

    private ErrorDetailFragment$$Lambda$4(final ErrorDetailFragment errorDetailFragment) {
        this.arg$1 = errorDetailFragment;
    }

    private static Runnable get$Lambda(final ErrorDetailFragment errorDetailFragment) {
        return new ErrorDetailFragment$$Lambda$4(errorDetailFragment);
    }

    public static Runnable lambdaFactory$(final ErrorDetailFragment errorDetailFragment) {
        return new ErrorDetailFragment$$Lambda$4(errorDetailFragment);
    }

    @Override
    public void run() {
        this.arg$1._lambda$onErrorDetailsRetrived$2();
    }
}
