package com.newrelic.rpm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.CoreListAdapter;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.util.bundler.IndexQueryBundler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import icepick.Icepick;
import icepick.State;

/**
 * Written from its subclass GenericListFragment and its generated pieces (view binding, Icepick
 * state): the product list screen's views, the product type and query it lists (kept across
 * restarts), and the list updates its subclass calls.
 */
public abstract class BaseListFragment extends Fragment {

    @BindView(R.id.core_list_fab)
    FloatingActionButton mFAB;
    @BindView(android.R.id.list)
    ListView mListView;
    @BindView(R.id.list_empty_text)
    View mEmptyImage;
    @BindView(R.id.list_progress_spinner)
    AVLoadingIndicatorView mSpinner;
    @BindView(R.id.ptr_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list_product_strip)
    View mProductColorStrip;
    @BindView(R.id.list_retrieving_data_text)
    TextView mRetrievingDataText;

    @State
    int currentType;
    @State(IndexQueryBundler.class)
    Map<String, String> currentQuery;

    CoreListAdapter mAdapter;
    Handler mHandler;
    private Unbinder unbinder;

    public abstract IndexDAO getService();

    public abstract void resetList();

    public abstract void setPullToRefreshEnabled(boolean enabled);

    protected abstract boolean isEmptyList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_core_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Shows the items the adapter now holds: the list, or the empty text when there are none.
     */
    public void updateList(List<CoreListItem> items) {
        if (mListView == null) {
            return;
        }
        if (mAdapter != null && items != null && mAdapter.getItems() != items) {
            mAdapter.updateData(items);
        }
        mSpinner.hide();
        mRetrievingDataText.setVisibility(View.GONE);
        boolean empty = isEmptyList();
        mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        mEmptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * The filter count is shown in the activity's toolbar (NRMainActivity.updateFilterText); this
     * list has no filter view of its own, so there is nothing to update here.
     */
    public void updateFilterText() {
    }

    /**
     * Drops the items of the previous account and shows the spinner until the new account's
     * items arrive.
     */
    public void resetListForNewAccount() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.post(() -> {
            if (mAdapter != null) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            }
            if (mSpinner != null) {
                mSpinner.smoothToShow();
                mRetrievingDataText.setVisibility(View.VISIBLE);
            }
        });
    }
}
