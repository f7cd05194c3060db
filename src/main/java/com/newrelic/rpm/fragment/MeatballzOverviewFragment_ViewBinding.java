/*
 * Binds the overview fragment's list, swipe-refresh layout, loading spinner, product color strip
 * and empty-state text from the inflated source view, and loads two strings from its resources;
 * unbind clears the views and the binding's target.
 */
package com.newrelic.rpm.fragment;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MeatballzOverviewFragment_ViewBinding<T extends MeatballzOverviewFragment> implements Unbinder {
  protected T target;

  public MeatballzOverviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", AbsListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.meatballz_overview_progress_spinner, "field 'spinner'", AVLoadingIndicatorView.class);
    // Fetched as a plain View with no type check, unlike the other four lookups.
    target.productColorStrip = Utils.findRequiredView(source, R.id.meatballz_overview_product_strip, "field 'productColorStrip'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.meatballz_overview_empty_text, "field 'emptyText'", TextView.class);

    // The strings are read once here and unbind does not clear them, so they stay on the fragment
    // afterwards.
    Resources res = source.getResources();
    target.emptyListString = res.getString(R.string.no_saved_filters_mb);
    target.retrievingString = res.getString(R.string.retrieving_saved_filters);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.listView = null;
    target.swipeRefreshLayout = null;
    target.spinner = null;
    target.productColorStrip = null;
    target.emptyText = null;

    this.target = null;
  }
}
