/*
 * Adapts the fragment's _lambda$onCreateOptionsMenu$3 method to a Toolbar.OnMenuItemClickListener
 * for the fragment captured in arg$1.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class MeatballzOverviewFragment$$Lambda$4 implements Toolbar.OnMenuItemClickListener {
    private final MeatballzOverviewFragment arg$1;

    private MeatballzOverviewFragment$$Lambda$4(MeatballzOverviewFragment meatballzOverviewFragment) {
        this.arg$1 = meatballzOverviewFragment;
    }

    private static Toolbar.OnMenuItemClickListener get$Lambda(MeatballzOverviewFragment meatballzOverviewFragment) {
        return new MeatballzOverviewFragment$$Lambda$4(meatballzOverviewFragment);
    }

    public static Toolbar.OnMenuItemClickListener lambdaFactory$(MeatballzOverviewFragment meatballzOverviewFragment) {
        return new MeatballzOverviewFragment$$Lambda$4(meatballzOverviewFragment);
    }

    /**
     * The fragment method's boolean is returned unchanged, and Toolbar treats true as meaning the
     * menu item click was handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return this.arg$1._lambda$onCreateOptionsMenu$3(menuItem);
    }
}
