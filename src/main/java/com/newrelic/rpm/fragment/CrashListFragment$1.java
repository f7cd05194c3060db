/*
 * Scroll listener that loads more crashes when the user nears the end of the rows loaded so far.
 */
package com.newrelic.rpm.fragment;

import android.widget.AbsListView;

class CrashListFragment$1 implements AbsListView.OnScrollListener {
    final CrashListFragment fragment;

    CrashListFragment$1(CrashListFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with mOffset 20, first row 25 and 6 visible rows, 31 > 30, so when fewer than
        // mTotalCrashes rows exist a spinner is added and the next page is requested.
        if (firstVisibleItem + visibleItemCount > this.fragment.mOffset + 10 && totalItemCount < this.fragment.mTotalCrashes) {
            this.fragment.addSpinner();
            this.fragment.getCrashReport();
        }
    }
}
