/*
 * Connects the four view fields of an AppTransListFragment to views in an inflated layout and
 * clears them again. The constructor looks each view up by id. A missing view, or one of the wrong
 * type, fails with a message that names the field. unbind sets every field and the stored target
 * back to null.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class AppTransListFragment_ViewBinding<T extends AppTransListFragment> implements Unbinder {
  protected T target;

  public AppTransListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.app_trans_list, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.list_progress_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mSortbySpinner = Utils.findRequiredViewAsType(source, R.id.apptrans_sortby, "field 'mSortbySpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.mEmptyImage = null;
    target.mSpinner = null;
    target.mSortbySpinner = null;

    this.target = null;
  }
}
