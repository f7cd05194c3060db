package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;

/**
 * Written from its callers in the older activities: they only create this screen through
 * newInstance and name it by its TAG. Nothing in the tree describes the screen's content (only
 * generated pieces naming some fields), so only those members are here.
 */
public class MeatballzOverviewFragment extends Fragment {

    /** Told the saved infrastructure filter the user chose (NRMainActivity). */
    public interface Callback {
        void meatballSavedFilterSelected(SavedMeatballFilter filter);
    }

    public static final String TAG = MeatballzOverviewFragment.class.getSimpleName();

    public static MeatballzOverviewFragment newInstance(Bundle args) {
        MeatballzOverviewFragment fragment = new MeatballzOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
