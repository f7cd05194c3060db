/*
 * Pull-to-refresh listener that calls the fragment's _lambda$onViewCreated$2 method, with no
 * arguments, each time a refresh gesture fires.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;


final /* synthetic */ class HealthMapListFragment$$Lambda$3 implements SwipeRefreshLayout.OnRefreshListener {
    private final HealthMapListFragment arg$1;

    private HealthMapListFragment$$Lambda$3(HealthMapListFragment healthMapListFragment) {
        this.arg$1 = healthMapListFragment;
    }

    private static SwipeRefreshLayout.OnRefreshListener newInstance(HealthMapListFragment healthMapListFragment) {
        return new HealthMapListFragment$$Lambda$3(healthMapListFragment);
    }

    /**
     * Public factory; each call returns a new listener tied to the given fragment, just as the
     * private newInstance does.
     */
    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(HealthMapListFragment healthMapListFragment) {
        return new HealthMapListFragment$$Lambda$3(healthMapListFragment);
    }

    @Override
    public void onRefresh() {
        this.arg$1._lambda$onViewCreated$2();
    }
}
