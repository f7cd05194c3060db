/*
 * Adapts the fragment's group-click handler to ExpandableListView.OnGroupClickListener. Each call
 * passes all four arguments unchanged to _lambda$new$0 on the captured fragment and returns its
 * boolean, which tells the list view whether the click was handled.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.ExpandableListView;


final /* synthetic */ class NavigationDrawerFragment$$Lambda$1 implements ExpandableListView.OnGroupClickListener {
    private final NavigationDrawerFragment fragment;

    private NavigationDrawerFragment$$Lambda$1(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    private static ExpandableListView.OnGroupClickListener createInstance(NavigationDrawerFragment navigationDrawerFragment) {
        return new NavigationDrawerFragment$$Lambda$1(navigationDrawerFragment);
    }

    /**
     * Each call builds a new listener bound to the given fragment, and nothing is cached.
     */
    public static ExpandableListView.OnGroupClickListener lambdaFactory$(NavigationDrawerFragment navigationDrawerFragment) {
        return new NavigationDrawerFragment$$Lambda$1(navigationDrawerFragment);
    }

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        return this.fragment._lambda$new$0(expandableListView, view, i, j);
    }
}
