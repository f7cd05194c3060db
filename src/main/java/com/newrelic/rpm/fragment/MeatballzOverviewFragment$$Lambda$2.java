/*
 * Adapts the fragment's argument-less _lambda$onViewCreated$1 method to a
 * SwipeRefreshLayout.OnRefreshListener, so a pull-to-refresh gesture calls it on the fragment held
 * in arg$1.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class MeatballzOverviewFragment$$Lambda$2 implements SwipeRefreshLayout.OnRefreshListener {
    private final MeatballzOverviewFragment arg$1;

    private MeatballzOverviewFragment$$Lambda$2(MeatballzOverviewFragment meatballzOverviewFragment) {
        this.arg$1 = meatballzOverviewFragment;
    }

    private static SwipeRefreshLayout.OnRefreshListener get$Lambda(MeatballzOverviewFragment meatballzOverviewFragment) {
        return new MeatballzOverviewFragment$$Lambda$2(meatballzOverviewFragment);
    }

    /**
     * Returns a new listener per call; the fragment reference is fixed at construction and cannot
     * be changed afterwards.
     */
    public static SwipeRefreshLayout.OnRefreshListener lambdaFactory$(MeatballzOverviewFragment meatballzOverviewFragment) {
        return new MeatballzOverviewFragment$$Lambda$2(meatballzOverviewFragment);
    }

    @Override
    public final void onRefresh() {
        this.arg$1._lambda$onViewCreated$1();
    }
}
