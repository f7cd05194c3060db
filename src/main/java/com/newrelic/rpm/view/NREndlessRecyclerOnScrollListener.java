package com.newrelic.rpm.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number once scrolling comes within visibleThreshold items of
 * the end. It does not call again until the item count grows past the count seen at the last load.
 */
public abstract class NREndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
	public static String TAG = NREndlessRecyclerOnScrollListener.class.getSimpleName();

	private int previousTotal = 0; // The total number of items in the dataset after the last load
	/**
	 * Starts true, so nothing is requested until the first data arrives and the count exceeds 0.
	 */
	private boolean loading = true; // True if we are still waiting for the last set of data to load.
	private int visibleThreshold = 15; // The minimum amount of items to have below your current scroll position before loading more.
	int firstVisibleItem, visibleItemCount, totalItemCount;

	private int current_page = 1;

	private LinearLayoutManager mLinearLayoutManager;

	public NREndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
		this.mLinearLayoutManager = linearLayoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		visibleItemCount = recyclerView.getChildCount();
		totalItemCount = mLinearLayoutManager.getItemCount();
		firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

		if (loading) {
			if (totalItemCount > previousTotal) {
				loading = false;
				previousTotal = totalItemCount;
			}
		}
		// With 100 items, 10 visible and first visible 75, 90 <= 90 triggers a load.
		if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// End has been reached

			current_page++;
			onLoadMore(current_page);

			loading = true;
		}
	}

	public abstract void onLoadMore(int current_page);
}
