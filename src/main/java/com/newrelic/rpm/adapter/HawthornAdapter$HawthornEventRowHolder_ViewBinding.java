/*
 * Binds the eight views of a HawthornEventRowHolder from an inflated row by id, and clears them
 * again on unbind. Every lookup is required: a missing id or a view of another class fails inside
 * the constructor, so the row layout must contain all eight. unbind nulls each field and then the
 * target, so a second unbind hits the null check and throws IllegalStateException.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HawthornAdapter$HawthornEventRowHolder_ViewBinding<T extends HawthornAdapter.HawthornEventRowHolder> implements Unbinder {
  protected T target;

  public HawthornAdapter$HawthornEventRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is what the lookup error names when this view is absent or of
    // the wrong type.
    target.id = Utils.findRequiredViewAsType(source, R.id.hawthorn_event_id, "field 'id'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.hawthorn_event_msg, "field 'msg'", TextView.class);
    target.openDate = Utils.findRequiredViewAsType(source, R.id.hawthorn_event_open_date, "field 'openDate'", TextView.class);
    target.closedDate = Utils.findRequiredViewAsType(source, R.id.hawthorn_event_close_date, "field 'closedDate'", TextView.class);
    target.dash = Utils.findRequiredViewAsType(source, R.id.hawthorn_event_dash, "field 'dash'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.hawthorn_event_open_violation_count, "field 'open'", TextView.class);
    target.gravatar = Utils.findRequiredViewAsType(source, R.id.hawthorn_event_acknowledged_by_gravatar, "field 'gravatar'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.hawthorn_event_spinner, "field 'spinner'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a null here means the bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.id = null;
    target.msg = null;
    target.openDate = null;
    target.closedDate = null;
    target.dash = null;
    target.open = null;
    target.gravatar = null;
    target.spinner = null;

    this.target = null;
  }
}
