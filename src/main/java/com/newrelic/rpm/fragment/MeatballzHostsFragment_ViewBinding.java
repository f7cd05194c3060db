/*
 * Connects a MeatballzHostsFragment's view fields to views in an inflated layout, and sends clicks
 * on the apply button to the fragment's onApplyClicked. The constructor does every lookup and sets
 * the listener in one pass. unbind undoes this: it nulls each field, detaches the click listener
 * and clears target, so calling it a second time throws.
 */
package com.newrelic.rpm.fragment;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

import org.apmem.tools.layouts.FlowLayout;

public class MeatballzHostsFragment_ViewBinding<T extends MeatballzHostsFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the apply button only so that unbind can remove its click listener later.
   */
  private View view2131624379;

  public MeatballzHostsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that names the field when the id is not in the
    // layout, so a layout change shows up here at bind time.
    target.rollupArea = Utils.findRequiredViewAsType(source, R.id.rollup_area, "field 'rollupArea'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.rollup_list, "field 'listView'", ListView.class);
    target.selectedRollupsArea = Utils.findRequiredViewAsType(source, R.id.rollup_selected, "field 'selectedRollupsArea'", FlowLayout.class);
    target.parent = Utils.findRequiredView(source, R.id.rollup_parent, "field 'parent'");
    target.productColorStrip = Utils.findRequiredView(source, R.id.rollup_product_color_strip, "field 'productColorStrip'");
    target.noDataView = Utils.findRequiredView(source, R.id.rollup_empty_view, "field 'noDataView'");
    target.rollupAreaLowerShadow = Utils.findRequiredView(source, R.id.menu_lower_shadow, "field 'rollupAreaLowerShadow'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.meatballz_filter_actionbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.mb_filter_search, "field 'searchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.group_by_apply_filter_button, "method 'onApplyClicked'");
    view2131624379 = view;
    // The debouncing listener ignores a click that lands right after another one, so one tap runs
    // onApplyClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onApplyClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the "still bound" flag, and it is cleared only at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rollupArea = null;
    target.listView = null;
    target.selectedRollupsArea = null;
    target.parent = null;
    target.productColorStrip = null;
    target.noDataView = null;
    target.rollupAreaLowerShadow = null;
    target.toolbar = null;
    target.searchView = null;

    // The listener is detached before the reference is dropped, so the anonymous listener no
    // longer holds a reference to the fragment through the button.
    view2131624379.setOnClickListener(null);
    view2131624379 = null;

    this.target = null;
  }
}
