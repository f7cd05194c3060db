/*
 * Uses ButterKnife to bind the sticky-header list, the empty view and the spinner of the event log
 * layout into the fragment, and clears them in unbind. A missing id throws at construction. The
 * spinner is bound as a plain View, so no type check applies to it.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HawthornEventLogListFragment_ViewBinding<T extends HawthornEventLogListFragment> implements Unbinder {
  protected T target;

  public HawthornEventLogListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.header_list, "field 'mListView'", StickyListHeadersListView.class);
    target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
    target.mSpinner = Utils.findRequiredView(source, R.id.list_progress_spinner, "field 'mSpinner'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmptyImage = null;
    target.mSpinner = null;

    this.target = null;
  }
}
