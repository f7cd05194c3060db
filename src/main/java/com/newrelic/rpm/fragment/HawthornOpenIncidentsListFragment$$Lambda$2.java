/*
 * Click listener that keeps a reference to the list fragment and passes each click, with its view,
 * to the fragment's _lambda$findSearchView$1 method.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class HawthornOpenIncidentsListFragment$$Lambda$2 implements View.OnClickListener {
    private final HawthornOpenIncidentsListFragment arg$1;

    private HawthornOpenIncidentsListFragment$$Lambda$2(HawthornOpenIncidentsListFragment here) {
        this.arg$1 = here;
    }

    private static View.OnClickListener get$Lambda(HawthornOpenIncidentsListFragment here) {
        return new HawthornOpenIncidentsListFragment$$Lambda$2(here);
    }

    /**
     * Returns a new listener on every call, so two calls give distinct objects bound to the same
     * fragment.
     */
    public static View.OnClickListener lambdaFactory$(HawthornOpenIncidentsListFragment here) {
        return new HawthornOpenIncidentsListFragment$$Lambda$2(here);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$findSearchView$1(view);
    }
}
