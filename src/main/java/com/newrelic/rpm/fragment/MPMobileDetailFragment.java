package com.newrelic.rpm.fragment;

/**
 * Written from its callers in the older activities (NRUtils, NRLinksUtils, NRMainActivity): they
 * only name this detail screen by its TAG, the "detail_key" extra of NRDetailActivity. Nothing in
 * the tree describes the screen itself, so only the TAG is here.
 */
public class MPMobileDetailFragment {
    public static final String TAG = MPMobileDetailFragment.class.getSimpleName();
}
