/*
 * Asks for another batch of health map cards when the first visible card comes within ten of the
 * loaded count and the server has more cards.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.newrelic.rpm.util.NRConfig;

class HealthMapListFragment$2 extends RecyclerView.OnScrollListener {
    final /* synthetic */ HealthMapListFragment this$0;

    HealthMapListFragment$2(HealthMapListFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // While isLoading is true, scroll events are ignored and firstVisibleItem is not updated.
        if (!this.this$0.isLoading) {
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();
            this.this$0.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Example: 40 cards loaded of 100 and first visible 31 gives 41 > 40, so a spinner is
            // added and getData runs; at first visible 30 nothing happens.
            if (this.this$0.firstVisibleItem + 10 > totalItemCount && totalItemCount < this.this$0.mTotalItems) {
                NRConfig.logMsg("Calling for more cards : count = " + String.valueOf(totalItemCount) + " | firstVisibleItem = " + String.valueOf(this.this$0.firstVisibleItem) + " | mTotalItems = " + String.valueOf(this.this$0.mTotalItems));
                this.this$0.addSpinner();
                this.this$0.getData();
            }
        }
    }
}
