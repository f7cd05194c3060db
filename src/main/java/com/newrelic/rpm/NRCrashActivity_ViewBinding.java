/*
 * Wires an activity's views and product colour from its inflated layout in the constructor, and
 * unbind later nulls the view fields so the activity no longer holds them. Build it only after the
 * layout is set, and unbind it once.
 */
package com.newrelic.rpm;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.view.NRViewPager;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds NRCrashActivity's @BindView fields and its @BindColor product colour. Unbind drops the views.
 */
public class NRCrashActivity_ViewBinding<T extends NRCrashActivity> implements Unbinder {
  protected T target;

  public NRCrashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is another type; the quoted
    // field text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", NRViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Resolved against the context's theme; it is an int, so unbind leaves it in place.
    target.productColor = Utils.getColor(res, theme, R.color.product_color);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mSpinner = null;
    target.mEmptyView = null;

    this.target = null;
  }
}
