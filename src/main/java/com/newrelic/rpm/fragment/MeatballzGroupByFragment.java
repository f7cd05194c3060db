package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Written from its caller (NRMeatballzActivity): created with getInstance and named by TAG.
 * Nothing in the tree describes the panel's content (only its generated view binding), so only
 * those members are here.
 */
public class MeatballzGroupByFragment extends Fragment {

    public static final String TAG = MeatballzGroupByFragment.class.getSimpleName();

    public static MeatballzGroupByFragment getInstance(Bundle args) {
        MeatballzGroupByFragment fragment = new MeatballzGroupByFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
