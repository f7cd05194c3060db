/*
 * Wraps a fragment as a View.OnClickListener that forwards each click to that fragment's
 * _lambda$new$1 method. Each lambdaFactory$ call makes a new listener, because each listener holds
 * its own fragment.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class MPAppTransDetailFragment$$Lambda$2 implements View.OnClickListener {
    /**
     * The listener keeps this fragment reachable for as long as a view holds the listener.
     */
    private final MPAppTransDetailFragment arg$1;

    private MPAppTransDetailFragment$$Lambda$2(MPAppTransDetailFragment mPAppTransDetailFragment) {
        this.arg$1 = mPAppTransDetailFragment;
    }

    private static View.OnClickListener get$Lambda(MPAppTransDetailFragment mPAppTransDetailFragment) {
        return new MPAppTransDetailFragment$$Lambda$2(mPAppTransDetailFragment);
    }

    public static View.OnClickListener lambdaFactory$(MPAppTransDetailFragment mPAppTransDetailFragment) {
        return new MPAppTransDetailFragment$$Lambda$2(mPAppTransDetailFragment);
    }

    public void onClick(View view) {
        this.arg$1._lambda$new$1(view);
    }
}
