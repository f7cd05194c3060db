/*
 * Adapts an NRSettingsActivity into a Preference.OnPreferenceChangeListener. Each change is
 * handed, with its preference and new value, to the activity's _lambda$addListenerToHawthorn$2.
 */
package com.newrelic.rpm;

import android.preference.Preference;


final /* synthetic */ class NRSettingsActivity$$Lambda$2 implements Preference.OnPreferenceChangeListener {
    private final NRSettingsActivity arg$1;

    private NRSettingsActivity$$Lambda$2(NRSettingsActivity activity) {
        this.arg$1 = activity;
    }

    private static Preference.OnPreferenceChangeListener get$Lambda(NRSettingsActivity activity) {
        return new NRSettingsActivity$$Lambda$2(activity);
    }

    public static Preference.OnPreferenceChangeListener lambdaFactory$(NRSettingsActivity activity) {
        return new NRSettingsActivity$$Lambda$2(activity);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The boolean is returned unchanged. Android stores the new value only when it is true.
        return this.arg$1._lambda$addListenerToHawthorn$2(preference, newValue);
    }
}
