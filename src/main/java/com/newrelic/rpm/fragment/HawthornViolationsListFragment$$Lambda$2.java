/*
 * Click listener that passes each click, with the clicked view, to the fragment's
 * _lambda$onPrepareOptionsMenu$1 method, keeping the fragment it was created for.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class HawthornViolationsListFragment$$Lambda$2 implements View.OnClickListener {
    private final HawthornViolationsListFragment arg$1;

    private HawthornViolationsListFragment$$Lambda$2(HawthornViolationsListFragment hawthornViolationsListFragment) {
        this.arg$1 = hawthornViolationsListFragment;
    }

    private static View.OnClickListener newInstance(HawthornViolationsListFragment hawthornViolationsListFragment) {
        return new HawthornViolationsListFragment$$Lambda$2(hawthornViolationsListFragment);
    }

    /**
     * Public factory used to get the listener; each call makes a new instance bound to the given
     * fragment, just as the private newInstance does.
     */
    public static View.OnClickListener lambdaFactory$(HawthornViolationsListFragment hawthornViolationsListFragment) {
        return new HawthornViolationsListFragment$$Lambda$2(hawthornViolationsListFragment);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$onPrepareOptionsMenu$1(view);
    }
}
