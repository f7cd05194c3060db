package com.newrelic.rpm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.fragment.MPAppDetailFragment;
import com.newrelic.rpm.fragment.MPBrowserDetailFragment;
import com.newrelic.rpm.preference.GlobalPreferences;

import javax.inject.Inject;

/**
 * Written from its callers in the older activities (NRMainActivity, NRUtils, NRLinksUtils): they
 * start it with the detail screen's TAG in "detail_key" and that screen's arguments in the other
 * extras; it shows that detail fragment with the extras as its arguments.
 */
public class NRDetailActivity extends BaseNRActivity {

    @Inject
    GlobalPreferences mPrefs;

    @Override
    protected GlobalPreferences getPrefs() {
        return mPrefs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelicApplication.getInstance().inject(this);
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String detailKey = extras.getString("detail_key");
        Fragment fragment = null;
        if (MPAppDetailFragment.TAG.equals(detailKey)) {
            fragment = MPAppDetailFragment.newInstance(extras);
        } else if (MPBrowserDetailFragment.TAG.equals(detailKey)) {
            fragment = MPBrowserDetailFragment.newInstance(extras);
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, detailKey).commit();
        }
    }
}
