package com.newrelic.rpm;

import android.os.Bundle;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.preference.GlobalPreferences;

import javax.inject.Inject;

/**
 * Written from its callers in the older activities: they only start it by its class (an Intent's
 * target). Nothing in the tree describes what it shows (only generated pieces naming some
 * fields), so it adds to BaseNRActivity only the preferences every activity has injected.
 */
public class NRHawthornDetailActivity extends BaseNRActivity {

    @Inject
    GlobalPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelicApplication.getInstance().inject(this);
    }

    @Override
    protected GlobalPreferences getPrefs() {
        return mPrefs;
    }
}
