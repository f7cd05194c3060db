/*
 * Click listener that passes the clicked view on to the fragment's _lambda$onViewCreated$0 method.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

final class KpiChartsFragment$$Lambda$1 implements View.OnClickListener {
    private final KpiChartsFragment fragment;

    private KpiChartsFragment$$Lambda$1(KpiChartsFragment fragment) {
        this.fragment = fragment;
    }

    private static View.OnClickListener createInstance(KpiChartsFragment fragment) {
        return new KpiChartsFragment$$Lambda$1(fragment);
    }

    /**
     * Each call returns a new listener bound to the given fragment; the private createInstance
     * does the same.
     */
    public static View.OnClickListener lambdaFactory$(KpiChartsFragment fragment) {
        return new KpiChartsFragment$$Lambda$1(fragment);
    }

    @Override
    public final void onClick(View view) {
        fragment._lambda$onViewCreated$0(view);
    }
}
