/*
 * Swipe-to-refresh listener that holds the list fragment and forwards each refresh gesture to the
 * fragment's _lambda$onViewCreated$0 method.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;


final /* synthetic */ class HawthornOpenIncidentsListFragment$$Lambda$1 implements SwipeRefreshLayout.OnRefreshListener {
    private final HawthornOpenIncidentsListFragment arg$1;

    private HawthornOpenIncidentsListFragment$$Lambda$1(HawthornOpenIncidentsListFragment here) {
        this.arg$1 = here;
    }

    private static SwipeRefreshLayout.OnRefreshListener get$Lambda(HawthornOpenIncidentsListFragment here) {
        return new HawthornOpenIncidentsListFragment$$Lambda$1(here);
    }

    /**
     * Each call returns a new listener bound to the given fragment. The private get$Lambda builds
     * the same kind of listener.
     */
    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(HawthornOpenIncidentsListFragment here) {
        return new HawthornOpenIncidentsListFragment$$Lambda$1(here);
    }

    @Override
    public void onRefresh() {
        // The fragment method takes no arguments because the refresh callback carries none.
        this.arg$1._lambda$onViewCreated$0();
    }
}
