/*
 * Attaches a crash list fragment's list view, empty-state view and spinner to its fields by id,
 * and nulls them again on unbind.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CrashListFragment_ViewBinding<T extends CrashListFragment> implements Unbinder {
  protected T target;

  public CrashListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.crash_list, "field 'mListView'", ListView.class);
    // The empty-state field takes a plain View with no cast.
    target.mEmptyImage = Utils.findRequiredView(source, R.id.list_empty_text, "field 'mEmptyImage'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.list_progress_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The binding can be cleared only once; a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mEmptyImage = null;
    target.mSpinner = null;

    this.target = null;
  }
}
