/*
 * Adapts the fragment's child-click handler to ExpandableListView.OnChildClickListener. It passes
 * the list view, clicked view, group position, child position and row id straight to
 * _lambda$new$1, and returns its boolean so the list knows whether the click was consumed.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.ExpandableListView;


final /* synthetic */ class NavigationDrawerFragment$$Lambda$2 implements ExpandableListView.OnChildClickListener {
    private final NavigationDrawerFragment fragment;

    private NavigationDrawerFragment$$Lambda$2(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    private static ExpandableListView.OnChildClickListener createInstance(NavigationDrawerFragment navigationDrawerFragment) {
        return new NavigationDrawerFragment$$Lambda$2(navigationDrawerFragment);
    }

    /**
     * Returns a new instance on each call, and that instance holds a strong reference to the
     * fragment.
     */
    public static ExpandableListView.OnChildClickListener lambdaFactory$(NavigationDrawerFragment navigationDrawerFragment) {
        return new NavigationDrawerFragment$$Lambda$2(navigationDrawerFragment);
    }

    @Override // android.widget.ExpandableListView.OnChildClickListener
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        return this.fragment._lambda$new$1(expandableListView, view, i, i2, j);
    }
}
