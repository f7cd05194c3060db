/*
 * Adapts an NRSettingsActivity into a View.OnClickListener. lambdaFactory$ wraps the given
 * activity, and each click passes its view on to the activity's _lambda$onPostCreate$1.
 */
package com.newrelic.rpm;

import android.view.View;


final /* synthetic */ class NRSettingsActivity$$Lambda$1 implements View.OnClickListener {
    private final NRSettingsActivity arg$1;

    private NRSettingsActivity$$Lambda$1(NRSettingsActivity activity) {
        this.arg$1 = activity;
    }

    private static View.OnClickListener get$Lambda(NRSettingsActivity activity) {
        return new NRSettingsActivity$$Lambda$1(activity);
    }

    public static View.OnClickListener lambdaFactory$(NRSettingsActivity activity) {
        return new NRSettingsActivity$$Lambda$1(activity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded unchanged.
        this.arg$1._lambda$onPostCreate$1(view);
    }
}
