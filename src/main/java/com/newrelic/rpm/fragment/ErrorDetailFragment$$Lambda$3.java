/*
 * A click listener that holds one ErrorDetailFragment and passes each clicked view to that
 * fragment's _lambda$setListeners$1 method.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final class ErrorDetailFragment$$Lambda$3 implements View.OnClickListener {
    private final ErrorDetailFragment arg$1;

    private ErrorDetailFragment$$Lambda$3(final ErrorDetailFragment errorDetailFragment) {
        this.arg$1 = errorDetailFragment;
    }

    private static View.OnClickListener get$Lambda(final ErrorDetailFragment errorDetailFragment) {
        return new ErrorDetailFragment$$Lambda$3(errorDetailFragment);
    }

    /**
     * Each call creates a new listener, unlike a capture-free listener, because every instance has
     * to keep a reference to its own fragment.
     */
    public static View.OnClickListener lambdaFactory$(final ErrorDetailFragment errorDetailFragment) {
        return new ErrorDetailFragment$$Lambda$3(errorDetailFragment);
    }

    @Override
    public void onClick(final View view) {
        this.arg$1._lambda$setListeners$1(view);
    }
}
