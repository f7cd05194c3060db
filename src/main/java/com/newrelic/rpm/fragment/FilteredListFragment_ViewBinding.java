/*
 * Connects the list fragment's view fields to the views of an inflated layout and later releases
 * them. The constructor first lets the superclass bind its own views, then looks up by ID the
 * list, the swipe-refresh layout, the empty text, the loading indicator and a color strip. unbind
 * clears the same five fields after the superclass has unbound.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.NRTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class FilteredListFragment_ViewBinding<T extends FilteredListFragment> extends BaseFavoriteLabelRollupFragment_ViewBinding<T> {

    public FilteredListFragment_ViewBinding(T fragment, View source) {
        super(fragment, source);

        // A missing ID or a view of the wrong type fails here, and the quoted field name goes into
        // that error.
        fragment.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'",
                AbsListView.class);
        fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mSwipeRefreshLayout'",
                SwipeRefreshLayout.class);
        fragment.mEmptyText = Utils.findRequiredViewAsType(source, R.id.filtered_list_empty_text, "field 'mEmptyText'",
                NRTextView.class);
        fragment.mSpinner = Utils.findRequiredViewAsType(source, R.id.filtered_list_progress_spinner, "field 'mSpinner'",
                AVLoadingIndicatorView.class);
        fragment.mProductColorStrip = Utils.findRequiredView(source, R.id.filtered_list_product_strip, "field 'mProductColorStrip'");
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so these fields can still be
        // cleared if the superclass drops its own reference.
        T target = this.target;

        super.unbind();

        // Clearing the fields lets the old views be collected while the fragment object lives on.
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
        target.mEmptyText = null;
        target.mSpinner = null;
        target.mProductColorStrip = null;
    }
}
