/*
 * Uses ButterKnife to bind the tab layout, floating action button and view pager of the parent
 * incidents screen into the fragment, and nulls them again on unbind. Each lookup checks that the
 * id exists and that the view has the named type, throwing with the field name otherwise.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class HawthornIncidentsListParentFragment_ViewBinding<T extends HawthornIncidentsListParentFragment> implements Unbinder {
  protected T target;

  public HawthornIncidentsListParentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.hawthorn_lists_incidents_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mFAB = Utils.findRequiredViewAsType(source, R.id.hawthorn_fab, "field 'mFAB'", FloatingActionButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.hawthorn_list_incidents_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference marks whether the binding is live; unbind clears it last, so a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mFAB = null;
    target.mViewPager = null;

    this.target = null;
  }
}
