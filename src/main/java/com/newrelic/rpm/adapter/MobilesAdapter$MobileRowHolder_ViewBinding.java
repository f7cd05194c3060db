/*
 * Wires a MobileRowHolder to the views of one inflated row and unwires it again. The constructor
 * looks up the holder's nine views by id in the source view through ButterKnife's Utils, which
 * throws when an id is absent or, for the typed lookups, when the view has another class, so a
 * holder is never left half filled; unbind clears the same fields.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class MobilesAdapter$MobileRowHolder_ViewBinding<T extends MobilesAdapter.MobileRowHolder> implements Unbinder {
  protected T target;

  public MobilesAdapter$MobileRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_name_text, "field 'name'", TextView.class);
    target.metric1 = Utils.findRequiredViewAsType(source, R.id.item_first_metric, "field 'metric1'", TextView.class);
    target.metric2 = Utils.findRequiredViewAsType(source, R.id.item_second_metric, "field 'metric2'", TextView.class);
    target.metric3 = Utils.findRequiredViewAsType(source, R.id.item_third_metric, "field 'metric3'", TextView.class);
    target.metric4 = Utils.findRequiredViewAsType(source, R.id.item_fourth_metric, "field 'metric4'", TextView.class);
    target.metric5 = Utils.findRequiredViewAsType(source, R.id.item_fifth_metric, "field 'metric5'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.item_no_data, "field 'noData'", TextView.class);
    target.table = Utils.findRequiredView(source, R.id.metrics_table, "field 'table'");
    target.stoplight = Utils.findRequiredView(source, R.id.item_stoplight, "field 'stoplight'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared before the fields, so a second unbind finds null here and throws
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.metric1 = null;
    target.metric2 = null;
    target.metric3 = null;
    target.metric4 = null;
    target.metric5 = null;
    target.noData = null;
    target.table = null;
    target.stoplight = null;
  }
}
