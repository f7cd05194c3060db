/*
 * Wires a PluginAdapter.PluginRowHolder to one inflated plugin row and unwires it again. The
 * constructor finds the name, four metric labels, four metric values, the no-data label, the table
 * and the stoplight by id through ButterKnife's Utils, which throws if an id is missing or a typed
 * view has another class; unbind nulls the same twelve fields.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

/**
 * The holder type must be PluginRowHolder or a subclass, because the bound fields are declared
 * there.
 */
public class PluginAdapter$PluginRowHolder_ViewBinding<T extends PluginAdapter.PluginRowHolder> implements Unbinder {
  protected T target;

  public PluginAdapter$PluginRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_name_text, "field 'name'", TextView.class);
    // Labels and values are separate views for each slot, so a title and a number can be set
    // independently for each of the four slots.
    target.metric1Label = Utils.findRequiredViewAsType(source, R.id.item_first_metric_label, "field 'metric1Label'", TextView.class);
    target.metric2Label = Utils.findRequiredViewAsType(source, R.id.item_second_metric_label, "field 'metric2Label'", TextView.class);
    target.metric3Label = Utils.findRequiredViewAsType(source, R.id.item_third_metric_label, "field 'metric3Label'", TextView.class);
    target.metric4Label = Utils.findRequiredViewAsType(source, R.id.item_fourth_metric_label, "field 'metric4Label'", TextView.class);
    target.metric1 = Utils.findRequiredViewAsType(source, R.id.item_first_metric, "field 'metric1'", TextView.class);
    target.metric2 = Utils.findRequiredViewAsType(source, R.id.item_second_metric, "field 'metric2'", TextView.class);
    target.metric3 = Utils.findRequiredViewAsType(source, R.id.item_third_metric, "field 'metric3'", TextView.class);
    target.metric4 = Utils.findRequiredViewAsType(source, R.id.item_fourth_metric, "field 'metric4'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.item_no_data, "field 'noData'", TextView.class);
    target.table = Utils.findRequiredView(source, R.id.metrics_table, "field 'table'");
    target.stoplight = Utils.findRequiredView(source, R.id.item_stoplight, "field 'stoplight'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.metric1Label = null;
    target.metric2Label = null;
    target.metric3Label = null;
    target.metric4Label = null;
    target.metric1 = null;
    target.metric2 = null;
    target.metric3 = null;
    target.metric4 = null;
    target.noData = null;
    target.table = null;
    target.stoplight = null;
  }
}
