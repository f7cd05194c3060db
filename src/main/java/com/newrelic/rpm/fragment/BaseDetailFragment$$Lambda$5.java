/*
 * Click listener that holds one BaseDetailFragment and forwards each click, with the clicked view,
 * to that fragment's _lambda$onViewCreated$4 method. Both static factories build a new instance
 * bound to the given fragment.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final class BaseDetailFragment$$Lambda$5 implements View.OnClickListener {
    private final BaseDetailFragment arg$1;

    private BaseDetailFragment$$Lambda$5(final BaseDetailFragment baseDetailFragment) {
        this.arg$1 = baseDetailFragment;
    }

    private static View.OnClickListener get$Lambda(final BaseDetailFragment baseDetailFragment) {
        return new BaseDetailFragment$$Lambda$5(baseDetailFragment);
    }
    
    public static View.OnClickListener lambdaFactory$(final BaseDetailFragment baseDetailFragment) {
        return new BaseDetailFragment$$Lambda$5(baseDetailFragment);
    }
    
    @Override
    public final void onClick(final View view) {
        this.arg$1._lambda$onViewCreated$4(view);
    }
}
