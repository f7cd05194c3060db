/*
 * Binds eight views of the labels layout into a LabelsFragment by id and clears them again. The
 * constructor looks up each required view under the root view passed in, checking its type where a
 * class is named. unbind nulls all eight fields and then drops the target, so it can be called
 * only once. The fragment's own null checks depend on these fields being null after unbind.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

import org.apmem.tools.layouts.FlowLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LabelsFragment_ViewBinding<T extends LabelsFragment> implements Unbinder {
  protected T target;

  public LabelsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Views whose class is named are type-checked as they are looked up; the others are taken as
    // plain View.
    target.mRollupArea = Utils.findRequiredViewAsType(source, R.id.rollup_area, "field 'mRollupArea'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rollup_list, "field 'mListView'", StickyListHeadersListView.class);
    target.mSelectedRollupsArea = Utils.findRequiredViewAsType(source, R.id.rollup_selected, "field 'mSelectedRollupsArea'", FlowLayout.class);
    target.mParent = Utils.findRequiredView(source, R.id.rollup_parent, "field 'mParent'");
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.rollup_product_color_strip, "field 'mProductColorStrip'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.rollup_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mNoDataView = Utils.findRequiredView(source, R.id.rollup_empty_view, "field 'mNoDataView'");
    target.mRollupAreaLowerShadow = Utils.findRequiredView(source, R.id.menu_lower_shadow, "field 'mRollupAreaLowerShadow'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRollupArea = null;
    target.mListView = null;
    target.mSelectedRollupsArea = null;
    target.mParent = null;
    target.mProductColorStrip = null;
    target.mSpinner = null;
    target.mNoDataView = null;
    target.mRollupAreaLowerShadow = null;

    // After this, the binding no longer refers to the fragment.
    this.target = null;
  }
}
