/*
 * A Runnable bound to one ErrorListFragment that calls its setUpActionBar when run, so that step
 * can be handed to any code that takes a Runnable.
 */
package com.newrelic.rpm.fragment;


final class ErrorListFragment$$Lambda$1 implements Runnable {
    private final ErrorListFragment arg$1;

    private ErrorListFragment$$Lambda$1(final ErrorListFragment errorListFragment) {
        this.arg$1 = errorListFragment;
    }

    private static Runnable get$Lambda(final ErrorListFragment errorListFragment) {
        return new ErrorListFragment$$Lambda$1(errorListFragment);
    }

    /**
     * A new wrapper is made on every call because each one holds its own fragment reference.
     */
    public static Runnable lambdaFactory$(final ErrorListFragment errorListFragment) {
        return new ErrorListFragment$$Lambda$1(errorListFragment);
    }

    @Override
    public void run() {
        this.arg$1.setUpActionBar();
    }
}
