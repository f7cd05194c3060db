/*
 * Click listener that keeps the target events parent fragment and sends each click, with the
 * clicked view, to the fragment's _lambda$onViewCreated$0 method.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class HawthornTargetEventsParentFragment$$Lambda$1 implements View.OnClickListener {
    private final HawthornTargetEventsParentFragment arg$1;

    private HawthornTargetEventsParentFragment$$Lambda$1(HawthornTargetEventsParentFragment here) {
        this.arg$1 = here;
    }

    private static View.OnClickListener get$Lambda(HawthornTargetEventsParentFragment here) {
        return new HawthornTargetEventsParentFragment$$Lambda$1(here);
    }

    /**
     * Builds a new listener on each call; the private get$Lambda does the same.
     */
    public static View.OnClickListener lambdaFactory$(HawthornTargetEventsParentFragment here) {
        return new HawthornTargetEventsParentFragment$$Lambda$1(here);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$onViewCreated$0(view);
    }
}
