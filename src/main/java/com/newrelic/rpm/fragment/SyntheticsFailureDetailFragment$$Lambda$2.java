/*
 * Listener with no state that forwards every click, view included, to the fragment's static
 * _lambda$setListeners$0.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class SyntheticsFailureDetailFragment$$Lambda$2 implements View.OnClickListener {
    /**
     * Single shared instance, returned by each lambdaFactory$ call.
     */
    private static final SyntheticsFailureDetailFragment$$Lambda$2 instance = new SyntheticsFailureDetailFragment$$Lambda$2();

    private SyntheticsFailureDetailFragment$$Lambda$2() {
    }

    public static View.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public final void onClick(View view) {
        SyntheticsFailureDetailFragment._lambda$setListeners$0(view);
    }
}
