/*
 * Wraps a fragment as a Runnable whose run calls setUpActionBar on that fragment, so the call can
 * be handed to whatever later executes the Runnable. Each lambdaFactory$ call builds a new wrapper
 * bound to the given fragment.
 */
package com.newrelic.rpm.fragment;


final /* synthetic */ class MPAppTransDetailFragment$$Lambda$3 implements Runnable {
    private final MPAppTransDetailFragment arg$1;

    private MPAppTransDetailFragment$$Lambda$3(MPAppTransDetailFragment mPAppTransDetailFragment) {
        this.arg$1 = mPAppTransDetailFragment;
    }

    private static Runnable get$Lambda(MPAppTransDetailFragment mPAppTransDetailFragment) {
        return new MPAppTransDetailFragment$$Lambda$3(mPAppTransDetailFragment);
    }

    public static Runnable lambdaFactory$(MPAppTransDetailFragment mPAppTransDetailFragment) {
        return new MPAppTransDetailFragment$$Lambda$3(mPAppTransDetailFragment);
    }

    public void run() {
        // Runs on whichever thread invokes run.
        this.arg$1.setUpActionBar();
    }
}
