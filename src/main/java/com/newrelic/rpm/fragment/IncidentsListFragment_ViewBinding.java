/*
 * Binds five views of the incidents list screen onto the fragment's fields from the given root
 * view: the list, empty indicator, loading spinner, swipe-refresh container and product color
 * strip. unbind clears them again.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class IncidentsListFragment_ViewBinding<T extends IncidentsListFragment> implements Unbinder {
  protected T target;

  /**
   * Every view is required, so a missing ID makes construction fail with a message naming the
   * field instead of leaving that field null.
   */
  public IncidentsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.header_list, "field 'mListView'", StickyListHeadersListView.class);
    target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.list_progress_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.list_product_strip, "field 'mProductColorStrip'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmptyImage = null;
    target.mSpinner = null;
    target.mSwipeRefreshLayout = null;
    target.mProductColorStrip = null;

    this.target = null;
  }
}
