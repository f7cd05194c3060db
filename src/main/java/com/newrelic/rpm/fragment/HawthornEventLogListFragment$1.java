/*
 * Pages in more event log entries as the list nears its end, using the fragment's total, page and
 * isRetrievingData state. Target lists fetch 25 events per page for the fragment's target type, id
 * and group. Otherwise the incident's event log is fetched by incident id.
 */
package com.newrelic.rpm.fragment;

import android.widget.AbsListView;

class HawthornEventLogListFragment$1 implements AbsListView.OnScrollListener{

    final HawthornEventLogListFragment fragment;

    HawthornEventLogListFragment$1(HawthornEventLogListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // DO nothing here
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A total of -1 means the count is unknown, and no request is made once the loaded count
        // reaches total.
        if (fragment.total != -1 && totalItemCount < fragment.total) {
            /**
             * If list scrolled to lowest part or few entries( less than 10) left in list, then make new call
             */
            if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 10) && !fragment.isRetrievingData) {
                // Setting the flag before the request makes later scroll callbacks skip requesting
                // while it is true. Example: with 100 of 200 loaded, 5 visible from index 88, 93 >
                // 90 triggers a request.
                fragment.isRetrievingData = true;
                fragment.showSpinner();
                if (fragment.isTargetList) {
                    fragment.mHawthornDAO.getHawthornEventsForTarget(fragment.page, 25, fragment.mTargetType, fragment.mTargetId, fragment.mGroupId);
                } else {
                    fragment.mHawthornDAO.getIncidentEventLog(fragment.mIncidentId, fragment.page);
                }
            }
        }
    }
}
