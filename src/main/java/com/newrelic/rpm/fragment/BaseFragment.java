package com.newrelic.rpm.fragment;

import android.support.v4.app.Fragment;

import com.newrelic.rpm.util.NREventTracker;

/**
 * Written from its subclass MeatballzEventsFragment: a fragment that records usage events, as
 * BaseNRActivity does for the activities.
 */
public class BaseFragment extends Fragment {

    public void recordEvent(String event) {
        NREventTracker.trackEvent(event);
    }
}
