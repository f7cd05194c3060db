/*
 * Binds the target events parent fragment's view pager, tab layout and toolbar from its inflated
 * layout, and sets them to null on unbind.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class HawthornTargetEventsParentFragment_ViewBinding<T extends HawthornTargetEventsParentFragment> implements Unbinder {
  protected T target;

  public HawthornTargetEventsParentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so a layout without
    // these views fails at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hawthorn_list_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.hawthorn_lists_targets_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fragment_hawthorn_lists_targets_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.toolbar = null;

    this.target = null;
  }
}
