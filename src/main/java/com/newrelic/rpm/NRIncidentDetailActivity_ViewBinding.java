/*
 * Sets the incident detail activity's spinner and toolbar from the given view and nulls them on
 * unbind; the binder holds the activity only until then.
 */
package com.newrelic.rpm;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds NRIncidentDetailActivity's two @BindView fields. Unbind drops them.
 */
public class NRIncidentDetailActivity_ViewBinding<T extends NRIncidentDetailActivity> implements Unbinder {
  protected T target;

  public NRIncidentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from source or not of the named view type.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.incident_detail_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpinner = null;
    target.mToolbar = null;

    // After this, any further unbind call throws.
    this.target = null;
  }
}
