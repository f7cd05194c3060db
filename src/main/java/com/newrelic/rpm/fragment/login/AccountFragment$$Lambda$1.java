/*
 * Child-click listener holding one AccountFragment; every click's list, view, group position,
 * child position and id go to the fragment's _lambda$new$0.
 */
package com.newrelic.rpm.fragment.login;

import android.view.View;
import android.widget.ExpandableListView;


final /* synthetic */ class AccountFragment$$Lambda$1 implements ExpandableListView.OnChildClickListener {
    private final AccountFragment fragment;

    private AccountFragment$$Lambda$1(AccountFragment accountFragment) {
        fragment = accountFragment;
    }

    private static ExpandableListView.OnChildClickListener get$Lambda(AccountFragment accountFragment) {
        return new AccountFragment$$Lambda$1(accountFragment);
    }

    /**
     * Builds a new instance on each call.
     */
    public static ExpandableListView.OnChildClickListener lambdaFactory$(AccountFragment accountFragment) {
        return new AccountFragment$$Lambda$1(accountFragment);
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long id) {
        // Its boolean is returned as whether the click was handled, as the listener contract
        // expects.
        return fragment._lambda$new$0(expandableListView, view, groupPos, childPos, id);
    }
}
