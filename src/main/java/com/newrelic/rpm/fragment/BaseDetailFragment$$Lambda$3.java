/*
 * Pull-to-refresh listener for a SwipeRefreshLayout that keeps one BaseDetailFragment and calls
 * its _lambda$onViewCreated$2 method, with no arguments, each time a refresh is triggered. Both
 * static factories return a new listener bound to the given fragment.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;


final class BaseDetailFragment$$Lambda$3 implements SwipeRefreshLayout.OnRefreshListener {
    private final BaseDetailFragment arg$1;

    private BaseDetailFragment$$Lambda$3(final BaseDetailFragment baseDetailFragment) {
        this.arg$1 = baseDetailFragment;
    }

    private static SwipeRefreshLayout.OnRefreshListener get$Lambda(final BaseDetailFragment baseDetailFragment) {
        return new BaseDetailFragment$$Lambda$3(baseDetailFragment);
    }
    
    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(final BaseDetailFragment baseDetailFragment) {
        return new BaseDetailFragment$$Lambda$3(baseDetailFragment);
    }
    
    @Override
    public final void onRefresh() {
        this.arg$1._lambda$onViewCreated$2();
    }
}
