/*
 * Click listener that holds a HealthMapSecondaryEntityListFragment and forwards every click,
 * together with the clicked view, to that fragment's onViewCreatedClick; lambdaFactory$ and
 * get$Lambda each wrap the given fragment in a new listener.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

final class HealthMapSecondaryEntityListFragment$$Lambda$1 implements View.OnClickListener {
    private final HealthMapSecondaryEntityListFragment arg$1;

    private HealthMapSecondaryEntityListFragment$$Lambda$1(HealthMapSecondaryEntityListFragment fragment) {
        this.arg$1 = fragment;
    }

    private static View.OnClickListener get$Lambda(HealthMapSecondaryEntityListFragment fragment) {
        return new HealthMapSecondaryEntityListFragment$$Lambda$1(fragment);
    }

    public static View.OnClickListener lambdaFactory$(HealthMapSecondaryEntityListFragment fragment) {
        return new HealthMapSecondaryEntityListFragment$$Lambda$1(fragment);
    }

    @Override
    public void onClick(View view) {
        this.arg$1.onViewCreatedClick(view);
    }
}
