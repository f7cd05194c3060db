/*
 * Pull-to-refresh listener that holds the fragment it was created for and forwards each refresh
 * gesture to that fragment's _lambda$onViewCreated$0 method.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class IncidentsListFragment$$Lambda$1 implements SwipeRefreshLayout.OnRefreshListener {
    private final IncidentsListFragment fragment;

    private IncidentsListFragment$$Lambda$1(IncidentsListFragment fragment) {
        this.fragment = fragment;
    }

    private static SwipeRefreshLayout.OnRefreshListener createInstance(IncidentsListFragment fragment) {
        return new IncidentsListFragment$$Lambda$1(fragment);
    }

    /**
     * Both factories build a new listener on every call; only this public one can be called from
     * outside the class.
     */
    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(IncidentsListFragment fragment) {
        return new IncidentsListFragment$$Lambda$1(fragment);
    }

    @Override
    public final void onRefresh() {
        fragment._lambda$onViewCreated$0();
    }
}
