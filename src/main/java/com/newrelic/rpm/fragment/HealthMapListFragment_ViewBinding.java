/*
 * Looks up the health map fragment's views in an inflated layout and assigns them to its fields,
 * then clears them on unbind. Every lookup is required, so a missing view or a wrong type throws
 * an exception that names the field given in the string. bottomMargin is read from a dimension
 * resource and is a plain int, not a view.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Butterknife ViewBinding for HealthMapListFragment
 */
public class HealthMapListFragment_ViewBinding<T extends HealthMapListFragment> implements Unbinder {
    protected T target;

    public HealthMapListFragment_ViewBinding(T target, View source) {
        // target is kept so that unbind can later clear the same fragment's fields.
        this.target = target;

        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.filterText = Utils.findRequiredViewAsType(source, R.id.healthmap_filter_text, "field 'filterText'", TextView.class);
        target.navSpinner = Utils.findRequiredViewAsType(source, R.id.healthmap_nav_spinner, "field 'navSpinner'", AppCompatSpinner.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.healthmap_recycler, "field 'mListView'", RecyclerView.class);
        // mEmptyImage, mProductColorStrip and filterButton are bound as plain Views, with no type
        // check, unlike the typed lookups around them.
        target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.healthmap_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProductColorStrip = Utils.findRequiredView(source, R.id.product_color_strip, "field 'mProductColorStrip'");
        target.mRetrievingDataText = Utils.findRequiredViewAsType(source, R.id.list_retrieving_data_text, "field 'mRetrievingDataText'", TextView.class);
        target.filterExpandIndicator = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'filterExpandIndicator'", ImageView.class);
        target.filterButton = Utils.findRequiredView(source, R.id.filter_parent, "field 'filterButton'");
        // getDimensionPixelSize turns the dimension into whole pixels for the current display
        // density.
        target.bottomMargin = source.getResources().getDimensionPixelSize(R.dimen.margin_top_row_chart);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Only view fields are cleared; bottomMargin keeps its value.
        target.coordinatorLayout = null;
        target.filterText = null;
        target.navSpinner = null;
        target.mListView = null;
        target.mEmptyImage = null;
        target.mSpinner = null;
        target.mSwipeRefreshLayout = null;
        target.mProductColorStrip = null;
        target.mRetrievingDataText = null;
        target.filterExpandIndicator = null;
        target.filterButton = null;

        // Setting target to null marks the binding as used, so any later unbind fails the check
        // above.
        this.target = null;
    }
}
