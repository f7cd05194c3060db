/*
 * Gives a stateless Preference.OnPreferenceChangeListener that forwards each change to the static
 * NRSettingsActivity._lambda$static$0.
 */
package com.newrelic.rpm;

import android.preference.Preference;


final /* synthetic */ class NRSettingsActivity$$Lambda$3 implements Preference.OnPreferenceChangeListener {
    /**
     * It holds no state, so one shared instance serves every caller of lambdaFactory$.
     */
    private static final NRSettingsActivity$$Lambda$3 instance = new NRSettingsActivity$$Lambda$3();

    private NRSettingsActivity$$Lambda$3() {
    }

    public static Preference.OnPreferenceChangeListener lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return NRSettingsActivity._lambda$static$0(preference, newValue);
    }
}
