/*
 * Binds the views of one synthetics monitor row to a SyntheticsRowHolder and releases them again.
 * The constructor finds each id in the inflated row and stores the view on the holder. unbind
 * nulls those fields so the row's views are no longer held, and each instance can be unbound only
 * once.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class SyntheticsAdapter$SyntheticsRowHolder_ViewBinding<T extends SyntheticsAdapter.SyntheticsRowHolder> implements Unbinder {
  protected T target;

  public SyntheticsAdapter$SyntheticsRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.monitor_name_text, "field 'name'", TextView.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.monitor_success_rate_val, "field 'success'", TextView.class);
    target.lt_fifty = Utils.findRequiredViewAsType(source, R.id.monitor_load_time_fiftyith_val, "field 'lt_fifty'", TextView.class);
    target.lt_ninety = Utils.findRequiredViewAsType(source, R.id.monitor_load_time_ninetyfifth_val, "field 'lt_ninety'", TextView.class);
    target.frequency = Utils.findRequiredViewAsType(source, R.id.monitor_frequency_val, "field 'frequency'", TextView.class);
    target.locations = Utils.findRequiredViewAsType(source, R.id.monitor_locations_val, "field 'locations'", TextView.class);
    // stoplight is only read as a View, so its lookup checks presence but not type.
    target.stoplight = Utils.findRequiredView(source, R.id.monitor_stoplight, "field 'stoplight'");
    target.status = Utils.findRequiredViewAsType(source, R.id.monitor_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call fails here, since the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.success = null;
    target.lt_fifty = null;
    target.lt_ninety = null;
    target.frequency = null;
    target.locations = null;
    target.stoplight = null;
    target.status = null;

    this.target = null;
  }
}
