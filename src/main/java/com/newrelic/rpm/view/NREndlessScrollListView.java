/*
 * A ListView that asks a listener for more rows as the user scrolls near the end. One scroll
 * listener, installed by every constructor, compares the visible range with the listener's totals,
 * sets a loading flag, shows a footer spinner if one is set and calls getMoreData. The caller must
 * call dataHasBeenRetrieved once rows arrive, which clears the flag and removes the spinner; until
 * then no further request is made.
 */
package com.newrelic.rpm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class NREndlessScrollListView extends ListView {
	Context mContext;
	int currentAdapterCount;
	EndlessScrollListener mListener;

	View mLoadingItemsSpinner;

	AbsListView.OnScrollListener mScrollListener;
	boolean isLoadingData;

	public NREndlessScrollListView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public NREndlessScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public NREndlessScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		mScrollListener = new AbsListView.OnScrollListener() {

			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// Fires only when no load is pending, a listener is set, the visible rows pass the
				// listener's total plus its offset, and the total exceeds the adapter count; e.g.
				// an adapter set with 20 rows and a total of 40 passes that last check.
				if (!isLoadingData && mListener != null && (firstVisibleItem + visibleItemCount) > (mListener.getTotalItems() + mListener.getNumberOfRowsBeforeEndToTriggerCall()) && mListener.getTotalItems() > currentAdapterCount) {
					isLoadingData = true;

					showSpinner();

					mListener.getMoreData();
				}

			}
		};

		isLoadingData = false;

		// Replacing this listener elsewhere would stop the paging.
		setOnScrollListener(mScrollListener);
	}


	private void hideSpinner() {
		if (mLoadingItemsSpinner != null) {
			mLoadingItemsSpinner.setVisibility(View.GONE);

			removeFooterView(mLoadingItemsSpinner);
		}
	}

	final void showSpinner() {
		if (mLoadingItemsSpinner != null) {
			mLoadingItemsSpinner.setVisibility(View.VISIBLE);
			addFooterView(mLoadingItemsSpinner);
		}
	}

	public interface EndlessScrollListener {
		int getTotalItems();

		int getNumberOfRowsBeforeEndToTriggerCall();

		void getMoreData();
	}

	public void dataHasBeenRetrieved() {
		isLoadingData = false;
		hideSpinner();
	}

	@Override public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The adapter must not be null; its count is captured only here, so later growth of the
		// same adapter is not seen by the scroll check.
		currentAdapterCount = adapter.getCount();
	}

	/**
	 * Sets the listener that tells when more data is needed and retrieves it.
	 */
	public void setListener(EndlessScrollListener listener) {
		mListener = listener;
	}
}
