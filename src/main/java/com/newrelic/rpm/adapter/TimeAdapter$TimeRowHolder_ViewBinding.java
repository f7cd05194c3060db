/*
 * Binds the label and icon of one time row to a TimeRowHolder and clears them on unbind, which may
 * run only once.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class TimeAdapter$TimeRowHolder_ViewBinding<T extends TimeAdapter.TimeRowHolder> implements Unbinder {
  protected T target;

  public TimeAdapter$TimeRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    // time is required and must be a TextView, or the lookup throws.
    target.time = Utils.findRequiredViewAsType(source, R.id.time_label, "field 'time'", TextView.class);
    // icon is optional here: a plain findViewById leaves it null when the row lacks that id,
    // instead of throwing.
    target.icon = source.findViewById(R.id.time_icon);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.icon = null;

    this.target = null;
  }
}
