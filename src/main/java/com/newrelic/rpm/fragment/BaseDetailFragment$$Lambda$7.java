/*
 * Dialog listener that keeps one BaseDetailFragment and forwards the dialog and the clicked item
 * index n to its _lambda$showTimeList$6 method. Both static factories return a new listener bound
 * to the given fragment.
 */
package com.newrelic.rpm.fragment;

import android.content.DialogInterface;


final class BaseDetailFragment$$Lambda$7 implements DialogInterface.OnClickListener {
    private final BaseDetailFragment arg$1;

    private BaseDetailFragment$$Lambda$7(final BaseDetailFragment baseDetailFragment) {
        this.arg$1 = baseDetailFragment;
    }

    private static DialogInterface.OnClickListener get$Lambda(final BaseDetailFragment baseDetailFragment) {
        return new BaseDetailFragment$$Lambda$7(baseDetailFragment);
    }
    
    public static DialogInterface.OnClickListener lambdaFactory$(final BaseDetailFragment baseDetailFragment) {
        return new BaseDetailFragment$$Lambda$7(baseDetailFragment);
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.arg$1._lambda$showTimeList$6(dialogInterface, n);
    }
}
