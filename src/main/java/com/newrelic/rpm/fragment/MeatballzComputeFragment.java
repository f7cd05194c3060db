package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Written from its callers in the older activities: they only create this screen through
 * newInstance and name it by its TAG. Nothing in the tree describes the screen's content (only
 * generated pieces naming some fields), so only those members are here.
 */
public class MeatballzComputeFragment extends Fragment {

    public static final String TAG = MeatballzComputeFragment.class.getSimpleName();

    public static MeatballzComputeFragment newInstance(Bundle args) {
        MeatballzComputeFragment fragment = new MeatballzComputeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
