/*
 * Binds the fragment's layout views by id. The constructor assigns each view field, and each
 * lookup fails with an exception if the view is missing or has the wrong type. unbind sets those
 * fields to null and drops the target, so the fragment must not touch its views afterwards.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

import org.apmem.tools.layouts.FlowLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MeatballzFilterFragment_ViewBinding<T extends MeatballzFilterFragment> implements Unbinder {
  protected T target;

  public MeatballzFilterFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Plain View fields use findRequiredView; typed fields are also checked against their class.
    target.mRollupArea = Utils.findRequiredViewAsType(source, R.id.rollup_area, "field 'mRollupArea'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rollup_list, "field 'mListView'", StickyListHeadersListView.class);
    target.mSelectedRollupsArea = Utils.findRequiredViewAsType(source, R.id.rollup_selected, "field 'mSelectedRollupsArea'", FlowLayout.class);
    target.mParent = Utils.findRequiredView(source, R.id.rollup_parent, "field 'mParent'");
    target.mProductColorStrip = Utils.findRequiredView(source, R.id.rollup_product_color_strip, "field 'mProductColorStrip'");
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.rollup_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mNoDataView = Utils.findRequiredView(source, R.id.rollup_empty_view, "field 'mNoDataView'");
    target.mRollupAreaLowerShadow = Utils.findRequiredView(source, R.id.menu_lower_shadow, "field 'mRollupAreaLowerShadow'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.meatballz_filter_actionbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.mb_filter_search, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRollupArea = null;
    target.mListView = null;
    target.mSelectedRollupsArea = null;
    target.mParent = null;
    target.mProductColorStrip = null;
    target.mSpinner = null;
    target.mNoDataView = null;
    target.mRollupAreaLowerShadow = null;
    target.toolbar = null;
    target.searchView = null;

    // Dropping the target lets the fragment be collected independently of this binding.
    this.target = null;
  }
}
