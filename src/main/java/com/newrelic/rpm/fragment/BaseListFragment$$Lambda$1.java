/*
 * Click listener that holds one BaseListFragment and passes each clicked view to that fragment's
 * _lambda$onViewCreated$0 handler.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final class BaseListFragment$$Lambda$1 implements View.OnClickListener {
    private final BaseListFragment arg$1;

    private BaseListFragment$$Lambda$1(final BaseListFragment baseListFragment) {
        this.arg$1 = baseListFragment;
    }

    private static View.OnClickListener get$Lambda(final BaseListFragment baseListFragment) {
        return new BaseListFragment$$Lambda$1(baseListFragment);
    }
    
    /**
     * Each call builds a new listener bound to the given fragment; get$Lambda does the same.
     */
    public static View.OnClickListener lambdaFactory$(final BaseListFragment baseListFragment) {
        return new BaseListFragment$$Lambda$1(baseListFragment);
    }
    
    @Override
    public void onClick(final View view) {
        this.arg$1._lambda$onViewCreated$0(view);
    }
}
