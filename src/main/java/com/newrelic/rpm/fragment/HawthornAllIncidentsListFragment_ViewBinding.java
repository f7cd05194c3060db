/*
 * Uses ButterKnife to bind four views of the incidents list layout into the fragment's fields on
 * construction, and clears them on unbind. The constructor throws if any required id is missing
 * or, for typed lookups, of the wrong type, naming the field in the message. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.newrelic.rpm.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HawthornAllIncidentsListFragment_ViewBinding<T extends HawthornAllIncidentsListFragment> implements Unbinder {
  protected T target;

  public HawthornAllIncidentsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.hawthorn_list_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hawthorn__list_ptr_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The list is looked up by the platform id android.R.id.list rather than an app resource id.
    target.mListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker; unbind nulls it last, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyImage = null;
    target.mSpinner = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;

    this.target = null;
  }
}
