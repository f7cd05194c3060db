/*
 * Wires a RollupAdapter.RollupHolder to one rollup row by looking up its name text, health squares
 * and health bar through ButterKnife's Utils, which throws if an id is missing or a view has
 * another class. unbind nulls the three fields once and throws on a second call, because target is
 * cleared first.
 */
package com.newrelic.rpm.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.HealthBarView;
import com.newrelic.rpm.view.HealthSquaresView;
import com.newrelic.rpm.view.NRTextView;

public class RollupAdapter$RollupHolder_ViewBinding<T extends RollupAdapter.RollupHolder> implements Unbinder {
  protected T target;

  public RollupAdapter$RollupHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.rollup_name, "field 'name'", NRTextView.class);
    target.squares = Utils.findRequiredViewAsType(source, R.id.rollup_health_squares, "field 'squares'", HealthSquaresView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.rollup_item_health_bar, "field 'bar'", HealthBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.squares = null;
    target.bar = null;
  }
}
