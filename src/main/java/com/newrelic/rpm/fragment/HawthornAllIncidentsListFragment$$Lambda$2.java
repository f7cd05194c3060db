/*
 * Adapts a SwipeRefreshLayout refresh gesture to the fragment. onRefresh forwards to the
 * fragment's _lambda$onViewCreated$1 with no arguments, and only the fragment reference is held.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;


final /* synthetic */ class HawthornAllIncidentsListFragment$$Lambda$2 implements SwipeRefreshLayout.OnRefreshListener {

    private final /* synthetic */ HawthornAllIncidentsListFragment fragment;

    private HawthornAllIncidentsListFragment$$Lambda$2(final HawthornAllIncidentsListFragment fragment) {
        this.fragment = fragment;
    }

    private static SwipeRefreshLayout.OnRefreshListener get$Lambda(final HawthornAllIncidentsListFragment fragment) {
        return new HawthornAllIncidentsListFragment$$Lambda$2(fragment);
    }

    /**
     * Each call returns a new listener bound to the given fragment; get$Lambda is an identical
     * second path.
     */
    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(final HawthornAllIncidentsListFragment fragment) {
        return new HawthornAllIncidentsListFragment$$Lambda$2(fragment);
    }

    @Override
    public void onRefresh() {
        this.fragment._lambda$onViewCreated$1();
    }
}
