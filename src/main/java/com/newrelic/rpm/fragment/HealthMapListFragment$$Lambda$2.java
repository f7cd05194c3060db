/*
 * Click listener that sends each click, with its view, to the fragment's _lambda$onViewCreated$1
 * method, keeping the fragment it was built with.
 */
package com.newrelic.rpm.fragment;

import android.view.View;


final /* synthetic */ class HealthMapListFragment$$Lambda$2 implements View.OnClickListener {
    private final HealthMapListFragment arg$1;

    private HealthMapListFragment$$Lambda$2(HealthMapListFragment healthMapListFragment) {
        this.arg$1 = healthMapListFragment;
    }

    private static View.OnClickListener newInstance(HealthMapListFragment healthMapListFragment) {
        return new HealthMapListFragment$$Lambda$2(healthMapListFragment);
    }

    /**
     * Public factory; each call returns a new listener tied to the given fragment, just as
     * newInstance does.
     */
    public static View.OnClickListener lambdaFactory$(HealthMapListFragment healthMapListFragment) {
        return new HealthMapListFragment$$Lambda$2(healthMapListFragment);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$onViewCreated$1(view);
    }
}
