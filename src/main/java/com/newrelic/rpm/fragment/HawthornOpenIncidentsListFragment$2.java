/*
 * Pages the open-incidents list while the user scrolls, asking indexDAO for the next page as
 * either a search or a plain listing. It reads and writes the fragment's total, page,
 * isRetrievingData, isSearching and initialQuery fields. It sets isRetrievingData itself so that
 * no second request goes out while one is pending.
 */
package com.newrelic.rpm.fragment;

import android.widget.AbsListView;

import com.newrelic.rpm.util.NRUtils;

class HawthornOpenIncidentsListFragment$2 implements AbsListView.OnScrollListener {
    final HawthornOpenIncidentsListFragment this$0;

    HawthornOpenIncidentsListFragment$2(final HawthornOpenIncidentsListFragment this$0) {
        this.this$0 = this$0;
    }

    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Load the next page once the list is scrolled within 10 items of its end
        if (this.this$0.total != -1 && totalItemCount < this.this$0.total && (firstVisibleItem + visibleItemCount > totalItemCount - 10 && !this.this$0.isRetrievingData)) {
            // Set before the request so that scroll callbacks arriving meanwhile fail the check
            // above; a total of -1 turns paging off. Example: total 50 with 30 loaded, first
            // visible 18 plus 5 visible gives 23, which is above 20, so a page loads.
            this.this$0.isRetrievingData = true;
            this.this$0.showSpinner();
            // A search needs a non-null query. Otherwise the plain open listing is requested with
            // the same sort key and page.
            if (this.this$0.isSearching && this.this$0.initialQuery != null) {
                this.this$0.indexDAO.searchIncidentList(this.this$0.initialQuery.toString(), "open", NRUtils.getSortByKey(this.this$0.mAdapter.getSortBy()), this.this$0.page);
            }
            else {
                this.this$0.indexDAO.getIncidentList("open", NRUtils.getSortByKey(this.this$0.mAdapter.getSortBy()), this.this$0.page);
            }
        }
    }

    public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
    }
}
