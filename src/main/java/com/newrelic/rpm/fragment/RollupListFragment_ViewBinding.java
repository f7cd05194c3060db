/*
 * Looks up this fragment's list, pull-to-refresh layout, empty text, spinner and product strip in
 * the inflated view after the base class binds its own views. unbind clears these fields after the
 * base class unbinds.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.NRTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class RollupListFragment_ViewBinding<T extends RollupListFragment> extends BaseFavoriteLabelRollupFragment_ViewBinding<T> {
  public RollupListFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required, so a layout missing any of these ids fails at bind time instead of
    // leaving a null field.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", AbsListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.filtered_list_empty_text, "field 'mEmptyText'", NRTextView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.filtered_list_progress_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.filtered_list_product_strip, "field 'mProductColorStrip'");
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyText = null;
    target.mSpinner = null;
    target.mProductColorStrip = null;
  }
}
