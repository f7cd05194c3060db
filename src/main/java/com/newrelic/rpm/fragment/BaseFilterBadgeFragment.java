package com.newrelic.rpm.fragment;

import android.support.v4.app.Fragment;

/**
 * Written from its callers in the older activities: the base fragment of the filter screens
 * (BaseFavoriteLabelRollupFragment, LabelsFragment, HealthmapFilterListFragment,
 * MeatballzFilterFragment, MeatballzHostsFragment, whose injectors name it as their supertype).
 * They call no member of their own on it.
 */
public class BaseFilterBadgeFragment extends Fragment {
}
