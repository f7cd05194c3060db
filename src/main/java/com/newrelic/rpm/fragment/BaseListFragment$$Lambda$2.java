/*
 * Click listener that holds one BaseListFragment and passes each clicked view to that fragment's
 * _lambda$onCreateOptionsMenu$1 handler.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final class BaseListFragment$$Lambda$2 implements View.OnClickListener {
    private final BaseListFragment arg$1;
    
    private BaseListFragment$$Lambda$2(final BaseListFragment baseListFragment) {
        this.arg$1 = baseListFragment;
    }
    
    private static View.OnClickListener get$Lambda(final BaseListFragment baseListFragment) {
        return new BaseListFragment$$Lambda$2(baseListFragment);
    }
    
    /**
     * Each call returns a new listener tied to the given fragment; get$Lambda behaves identically.
     */
    public static View.OnClickListener lambdaFactory$(final BaseListFragment baseListFragment) {
        return new BaseListFragment$$Lambda$2(baseListFragment);
    }
    
    @Override
    public void onClick(final View view) {
        this.arg$1._lambda$onCreateOptionsMenu$1(view);
    }
}
