/*
 * Attaches the views of a list fragment's layout to its fields and clears them on unbind. The
 * constructor finds each view by id under the given root, casting it where a widget type is named.
 * unbind() nulls those fields and then its own target, so only one unbind per binding succeeds.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class BaseListFragment_ViewBinding<T extends BaseListFragment> implements Unbinder {
  protected T target;

  public BaseListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFAB = Utils.findRequiredViewAsType(source, R.id.core_list_fab, "field 'mFAB'", FloatingActionButton.class);
    // android.R.id.list is the platform's id, not this app's R, so the layout must use that id for
    // the list.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
    // The two fields filled by findRequiredView are plain View, so the layout can use any widget
    // for them.
    target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.list_progress_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.list_product_strip, "field 'mProductColorStrip'");
    // BaseListFragment$1 makes this text visible when it starts a fetch.
    target.mRetrievingDataText = Utils.findRequiredViewAsType(source, R.id.list_retrieving_data_text, "field 'mRetrievingDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling again after clearing throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFAB = null;
    target.mListView = null;
    target.mEmptyImage = null;
    target.mSpinner = null;
    target.mSwipeRefreshLayout = null;
    target.mProductColorStrip = null;
    target.mRetrievingDataText = null;

    this.target = null;
  }
}
