/*
 * Adapts the fragment's _lambda$onCreateOptionsMenu$2 method to a View.OnClickListener, forwarding
 * the clicked view to the fragment captured in arg$1.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

final class MeatballzOverviewFragment$$Lambda$3 implements View.OnClickListener {
    private final MeatballzOverviewFragment arg$1;

    private MeatballzOverviewFragment$$Lambda$3(MeatballzOverviewFragment meatballzOverviewFragment) {
        this.arg$1 = meatballzOverviewFragment;
    }

    private static View.OnClickListener get$Lambda(MeatballzOverviewFragment meatballzOverviewFragment) {
        return new MeatballzOverviewFragment$$Lambda$3(meatballzOverviewFragment);
    }

    /**
     * Builds a new listener on every call, as get$Lambda does; the captured fragment is final.
     */
    public static View.OnClickListener lambdaFactory$(MeatballzOverviewFragment meatballzOverviewFragment) {
        return new MeatballzOverviewFragment$$Lambda$3(meatballzOverviewFragment);
    }

    @Override
    public final void onClick(View view) {
        this.arg$1._lambda$onCreateOptionsMenu$2(view);
    }
}
