/*
 * Binds the open-incidents fragment's empty-state view, spinner, swipe-refresh layout and list
 * view from its inflated layout, and clears them on unbind.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HawthornOpenIncidentsListFragment_ViewBinding<T extends HawthornOpenIncidentsListFragment> implements Unbinder {
  protected T target;

  public HawthornOpenIncidentsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source. The AsType variants also throw if the
    // view has the wrong class, and the text names the field in that error.
    target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.hawthorn_list_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hawthorn__list_ptr_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list uses the platform android.R.id.list id rather than an app resource.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyImage = null;
    target.mSpinner = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;

    this.target = null;
  }
}
