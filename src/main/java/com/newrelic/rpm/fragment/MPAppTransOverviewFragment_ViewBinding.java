/*
 * Binds the four view fields of MPAppTransOverviewFragment by id from the inflated layout and
 * clears them on unbind. Each lookup throws, naming the field, when its id is absent, and mSpinner
 * is taken as a plain View with no type check. Calling unbind twice throws, because the first call
 * nulls target.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class MPAppTransOverviewFragment_ViewBinding<T extends MPAppTransOverviewFragment> implements Unbinder {
  protected T target;

  public MPAppTransOverviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.apptrans_graph_scrollview, "field 'mScrollView'", ScrollView.class);
    target.mCardParent = Utils.findRequiredViewAsType(source, R.id.apptrans_card_parent, "field 'mCardParent'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.apptrans_detail_empty_image, "field 'mEmptyView'", ImageView.class);
    target.mSpinner = Utils.findRequiredView(source, R.id.apptrans_detail_progress_spinner, "field 'mSpinner'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollView = null;
    target.mCardParent = null;
    target.mEmptyView = null;
    target.mSpinner = null;

    this.target = null;
  }
}
