/*
 * Forwards clicks to the parent fragment's _lambda$onViewCreated$0 with the clicked view, holding
 * only that fragment reference.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class HawthornIncidentsListParentFragment$$Lambda$1 implements View.OnClickListener {

    private final /* synthetic */ HawthornIncidentsListParentFragment fragment;

    private HawthornIncidentsListParentFragment$$Lambda$1(final HawthornIncidentsListParentFragment fragment) {
        this.fragment = fragment;
    }

    private static View.OnClickListener get$Lambda(final HawthornIncidentsListParentFragment fragment) {
        return new HawthornIncidentsListParentFragment$$Lambda$1(fragment);
    }

    /**
     * Each call creates a new listener for the given fragment; get$Lambda does the same.
     */
    public static View.OnClickListener lambdaFactory$(final HawthornIncidentsListParentFragment fragment) {
        return new HawthornIncidentsListParentFragment$$Lambda$1(fragment);
    }

    @Override
    public void onClick(final View view) {
        this.fragment._lambda$onViewCreated$0(view);
    }
}
