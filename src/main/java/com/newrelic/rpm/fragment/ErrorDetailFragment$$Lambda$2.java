/*
 * A Runnable bound to one ErrorDetailFragment that calls its setUpActionBar when run, so that step
 * can be handed to anything that accepts a Runnable.
 */
package com.newrelic.rpm.fragment;


final class ErrorDetailFragment$$Lambda$2 implements Runnable {
    private final ErrorDetailFragment arg$1;

    private ErrorDetailFragment$$Lambda$2(final ErrorDetailFragment errorDetailFragment) {
        this.arg$1 = errorDetailFragment;
    }

    /**
     * Does the same as lambdaFactory$: each call makes a new wrapper holding the given fragment.
     */
    private static Runnable get$Lambda(final ErrorDetailFragment errorDetailFragment) {
        return new ErrorDetailFragment$$Lambda$2(errorDetailFragment);
    }

    public static Runnable lambdaFactory$(final ErrorDetailFragment errorDetailFragment) {
        return new ErrorDetailFragment$$Lambda$2(errorDetailFragment);
    }

    @Override
    public void run() {
        this.arg$1.setUpActionBar();
    }
}
