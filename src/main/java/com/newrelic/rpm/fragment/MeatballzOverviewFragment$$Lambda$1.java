/*
 * Adapts the fragment's _lambda$onViewCreated$0 method to an AdapterView.OnItemClickListener,
 * passing the adapter view, clicked view, position i and id j through unchanged.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.AdapterView;

final class MeatballzOverviewFragment$$Lambda$1 implements AdapterView.OnItemClickListener {
    private final MeatballzOverviewFragment arg$1;

    private MeatballzOverviewFragment$$Lambda$1(MeatballzOverviewFragment meatballzOverviewFragment) {
        this.arg$1 = meatballzOverviewFragment;
    }

    private static AdapterView.OnItemClickListener get$Lambda(MeatballzOverviewFragment meatballzOverviewFragment) {
        return new MeatballzOverviewFragment$$Lambda$1(meatballzOverviewFragment);
    }

    /**
     * Each call returns a new listener bound to the given fragment; get$Lambda builds the same
     * thing, and neither caches instances.
     */
    public static AdapterView.OnItemClickListener lambdaFactory$(MeatballzOverviewFragment meatballzOverviewFragment) {
        return new MeatballzOverviewFragment$$Lambda$1(meatballzOverviewFragment);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.arg$1._lambda$onViewCreated$0(adapterView, view, i, j);
    }
}
