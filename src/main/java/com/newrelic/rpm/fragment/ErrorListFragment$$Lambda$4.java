/*
 * A click listener holding one ErrorListFragment that forwards each clicked view to that
 * fragment's _lambda$setListeners$0 method.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final class ErrorListFragment$$Lambda$4 implements View.OnClickListener {
    private final ErrorListFragment arg$1;

    private ErrorListFragment$$Lambda$4(final ErrorListFragment errorListFragment) {
        this.arg$1 = errorListFragment;
    }

    private static View.OnClickListener get$Lambda(final ErrorListFragment errorListFragment) {
        return new ErrorListFragment$$Lambda$4(errorListFragment);
    }

    /**
     * Each call returns a fresh listener; the fragment reference it holds lasts as long as the
     * view keeps the listener.
     */
    public static View.OnClickListener lambdaFactory$(final ErrorListFragment errorListFragment) {
        return new ErrorListFragment$$Lambda$4(errorListFragment);
    }

    @Override
    public void onClick(final View view) {
        this.arg$1._lambda$setListeners$0(view);
    }
}
