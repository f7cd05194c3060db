/*
 * Binds a MeatballzGroupByFragment's view fields to children of an inflated layout, wires its
 * apply button to the fragment's onApplyClicked, and undoes all of this in unbind. The constructor
 * looks up each view by id and fails if any is missing. It keeps the button view so unbind can
 * later detach that button's listener. unbind must follow construction exactly once; after that
 * the cleared target makes any further call throw.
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

public class MeatballzGroupByFragment_ViewBinding<T extends MeatballzGroupByFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the apply button so unbind can remove its click listener.
   */
  private View view2131624379;

  public MeatballzGroupByFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rollupArea = Utils.findRequiredViewAsType(source, R.id.rollup_area, "field 'rollupArea'", RelativeLayout.class);
    target.selectedRollupsArea = Utils.findRequiredViewAsType(source, R.id.rollup_selected, "field 'selectedRollupsArea'", FlowLayout.class);
    target.parent = Utils.findRequiredView(source, R.id.rollup_parent, "field 'parent'");
    target.productColorStrip = Utils.findRequiredView(source, R.id.rollup_product_color_strip, "field 'productColorStrip'");
    target.noDataView = Utils.findRequiredView(source, R.id.rollup_empty_view, "field 'noDataView'");
    target.rollupAreaLowerShadow = Utils.findRequiredView(source, R.id.menu_lower_shadow, "field 'rollupAreaLowerShadow'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.group_by_list, "field 'listView'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.meatballz_filter_actionbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.mb_filter_search, "field 'searchView'", SearchView.class);
    // The description string names the bound method and appears in the error thrown when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.group_by_apply_filter_button, "method 'onApplyClicked'");
    view2131624379 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps, so onApplyClicked is not
    // run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onApplyClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target doubles as the already-unbound flag, so a second unbind fails loudly instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rollupArea = null;
    target.selectedRollupsArea = null;
    target.parent = null;
    target.productColorStrip = null;
    target.noDataView = null;
    target.rollupAreaLowerShadow = null;
    target.listView = null;
    target.toolbar = null;
    target.searchView = null;

    // Removing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the fragment reachable.
    view2131624379.setOnClickListener(null);
    view2131624379 = null;

    this.target = null;
  }
}
