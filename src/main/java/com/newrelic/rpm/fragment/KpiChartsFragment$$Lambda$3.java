/*
 * Dialog click listener that forwards the dialog and the clicked index to the fragment's
 * _lambda$showTimeList$2 method.
 */
package com.newrelic.rpm.fragment;

import android.content.DialogInterface;

final class KpiChartsFragment$$Lambda$3 implements DialogInterface.OnClickListener {
    private final KpiChartsFragment fragment;

    private KpiChartsFragment$$Lambda$3(KpiChartsFragment fragment) {
        this.fragment = fragment;
    }

    private static DialogInterface.OnClickListener createInstance(KpiChartsFragment fragment) {
        return new KpiChartsFragment$$Lambda$3(fragment);
    }

    public static DialogInterface.OnClickListener lambdaFactory$(KpiChartsFragment fragment) {
        return new KpiChartsFragment$$Lambda$3(fragment);
    }

    /**
     * i is the clicked position or a button constant, as DialogInterface defines it, and is passed
     * on unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        fragment._lambda$showTimeList$2(dialogInterface, i);
    }
}
