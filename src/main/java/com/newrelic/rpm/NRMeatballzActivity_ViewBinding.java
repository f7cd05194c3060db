/*
 * Binds three views from a source view into NRMeatballzActivity and later releases them. The
 * constructor looks each id up and casts it. findRequiredViewAsType throws if a view is missing or
 * has a different type, and the quoted field name goes into that error message. unbind nulls the
 * fields and the stored target, so the views are no longer held.
 */
package com.newrelic.rpm;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class NRMeatballzActivity_ViewBinding<T extends NRMeatballzActivity> implements Unbinder {
  protected T target;

  public NRMeatballzActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.spinner = Utils.findRequiredViewAsType(source, R.id.meatballz_spinner, "field 'spinner'", AVLoadingIndicatorView.class);
    target.navSpinner = Utils.findRequiredViewAsType(source, R.id.activity_meatballz_nav_spinner, "field 'navSpinner'", AppCompatSpinner.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mb_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner = null;
    target.navSpinner = null;
    target.coordinatorLayout = null;

    // Clearing target makes any later unbind fail rather than touch the activity again.
    this.target = null;
  }
}
