/*
 * Routes view clicks to the fragment's _lambda$findSearchView$2, passing the clicked view through
 * unchanged.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class HawthornAllIncidentsListFragment$$Lambda$3 implements View.OnClickListener {

    private final /* synthetic */ HawthornAllIncidentsListFragment fragment;

    private HawthornAllIncidentsListFragment$$Lambda$3(final HawthornAllIncidentsListFragment fragment) {
        this.fragment = fragment;
    }

    private static View.OnClickListener get$Lambda(final HawthornAllIncidentsListFragment fragment) {
        return new HawthornAllIncidentsListFragment$$Lambda$3(fragment);
    }

    /**
     * Each call creates a new listener holding only the given fragment; get$Lambda does the same.
     */
    public static View.OnClickListener lambdaFactory$(final HawthornAllIncidentsListFragment fragment) {
        return new HawthornAllIncidentsListFragment$$Lambda$3(fragment);
    }

    @Override
    public void onClick(final View view) {
        this.fragment._lambda$findSearchView$2(view);
    }
}
