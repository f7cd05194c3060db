/*
 * Loads the next page of all incidents as the list nears its end, reading and setting the
 * fragment's total, page, isRetrievingData, isSearching and aInitialQuery. While searching with a
 * non-null query it calls the search endpoint. Otherwise it calls the plain list endpoint. Both
 * use the adapter's current sort key.
 */
package com.newrelic.rpm.fragment;

import android.widget.AbsListView;

import com.newrelic.rpm.util.NRUtils;

class HawthornAllIncidentsListFragment$2 implements AbsListView.OnScrollListener {

    final HawthornAllIncidentsListFragment fragment;

    HawthornAllIncidentsListFragment$2(HawthornAllIncidentsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A total of -1 means the count is unknown, so no paging happens; paging also stops once
        // the loaded count reaches total.
        if (fragment.total != -1 && totalItemCount < fragment.total) {
            /**
             * If list scrolled to lowest part or few entries( less than 10) left in list, then make new call
             */
            if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 10) && !fragment.isRetrievingData) {
                // Example: with 50 items loaded and 8 visible from index 35, 43 > 40, so a page is
                // requested. The flag then blocks further requests for as long as it stays true.
                fragment.isRetrievingData = true;
                fragment.showSpinner();
                if (fragment.isSearching && fragment.aInitialQuery != null) {
                    fragment.indexDAO.searchIncidentList(fragment.aInitialQuery.toString(), "all", NRUtils.getSortByKey(fragment.mAdapter.getSortBy()),fragment.page);
                } else {
                    fragment.indexDAO.getIncidentList("all", NRUtils.getSortByKey(fragment.mAdapter.getSortBy()), fragment.page);
                }
            }
        }

    }
}
