/*
 * Wires a SavedMeatballzFilterAdapter.MBHolder to one saved-filter row, looking up the name text,
 * health-squares view and favorite icon by id through ButterKnife's Utils, which throws if an id
 * is missing or a view has another class. unbind nulls those three fields and throws if called
 * again, since the target reference is cleared first.
 */
package com.newrelic.rpm.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.MeatballzHealthSquaresView;

public class SavedMeatballzFilterAdapter$MBHolder_ViewBinding<T extends SavedMeatballzFilterAdapter.MBHolder> implements Unbinder {
  protected T target;

  public SavedMeatballzFilterAdapter$MBHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'name'", TextView.class);
    target.squares = Utils.findRequiredViewAsType(source, R.id.filter_health_squares, "field 'squares'", MeatballzHealthSquaresView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.filter_fav_icon, "field 'icon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.squares = null;
    target.icon = null;
  }
}
