package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Written from its callers in the older activities: they only create this screen through
 * newInstance and name it by its TAG. Nothing in the tree describes the screen's content (only
 * generated pieces naming some fields), so only those members are here.
 */
public class HawthornIncidentsListParentFragment extends Fragment {

    public static final String TAG = HawthornIncidentsListParentFragment.class.getSimpleName();

    public static HawthornIncidentsListParentFragment newInstance() {
        return new HawthornIncidentsListParentFragment();
    }
}
