/*
 * Loads the next page of violations as the list nears its end, reading and setting the fragment's
 * paging fields directly.
 */
package com.newrelic.rpm.fragment;

import android.widget.AbsListView;

class HawthornViolationsListFragment$1 implements AbsListView.OnScrollListener {
    final /* synthetic */ HawthornViolationsListFragment this$0;

    HawthornViolationsListFragment$1(HawthornViolationsListFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fetches only when the total is known (not -1), more rows exist, the last visible row is
        // within five of the end, and no fetch is running. Example: total 120, 100 loaded, first
        // 92 plus 5 visible gives 97 > 95, so a fetch starts.
        if (this.this$0.total != -1 && totalItemCount < this.this$0.total && firstVisibleItem + visibleItemCount > totalItemCount - 5 && !this.this$0.isRetrievingData) {
            this.this$0.isRetrievingData = true;
            this.this$0.showSpinner();
            // Target lists ask for pages of 50 by target; other lists filter by incident,
            // violation and search term, sorted by openedAt.
            if (this.this$0.isTargetList) {
                this.this$0.mHawthornDAO.getHawthornViolationsForTarget(this.this$0.page, 50, this.this$0.mTargetType, this.this$0.mTargetId, this.this$0.mGroupId, null, null);
            } else {
                this.this$0.mHawthornDAO.getViolationsList(this.this$0.mIncidentId, this.this$0.violationId, this.this$0.searchTerm, "openedAt", this.this$0.page);
            }
        }
    }
}
