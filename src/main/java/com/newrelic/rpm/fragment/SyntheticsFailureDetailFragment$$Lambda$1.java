/*
 * Runnable that keeps one fragment and calls its setUpActionBar when run, so that call can be
 * handed to anything that takes a Runnable.
 */
package com.newrelic.rpm.fragment;


final /* synthetic */ class SyntheticsFailureDetailFragment$$Lambda$1 implements Runnable {
    private final SyntheticsFailureDetailFragment fragment;

    private SyntheticsFailureDetailFragment$$Lambda$1(SyntheticsFailureDetailFragment synticsFailureDetailFragment) {
        fragment = synticsFailureDetailFragment;
    }

    private static Runnable get$Lambda(SyntheticsFailureDetailFragment synticsFailureDetailFragment) {
        return new SyntheticsFailureDetailFragment$$Lambda$1(synticsFailureDetailFragment);
    }

    /**
     * Returns a new instance on every call; the private get$Lambda does the same.
     */
    public static Runnable lambdaFactory$(SyntheticsFailureDetailFragment synticsFailureDetailFragment) {
        return new SyntheticsFailureDetailFragment$$Lambda$1(synticsFailureDetailFragment);
    }

    @Override
    public final void run() {
        fragment.setUpActionBar();
    }
}
