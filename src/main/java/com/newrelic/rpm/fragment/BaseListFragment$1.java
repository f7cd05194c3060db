/*
 * Timer task that asks the fragment's service to fetch items for the current type and query. It
 * then hands UI work to the activity's main thread, which shows the loading text and spinner and
 * empties the adapter.
 */
package com.newrelic.rpm.fragment;

import java.util.TimerTask;

class BaseListFragment$1 extends TimerTask {
    final BaseListFragment fragment;

    BaseListFragment$1(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This runs on the timer's thread, so views are only touched in the posted runnable below.
        this.fragment.getService().getItemsFromPublicAPIWithQuery(this.fragment.currentType, this.fragment.currentQuery);
        this.fragment.getActivity().runOnUiThread(BaseListFragment$1$$Lambda$1.lambdaFactory$(this));
    }

    final void _lambda$run$0() {
        // 0 is View.VISIBLE.
        this.fragment.mRetrievingDataText.setVisibility(0);
        this.fragment.mSpinner.smoothToShow();
        this.fragment.mAdapter.clearData();
        this.fragment.mAdapter.notifyDataSetChanged();
    }
}
