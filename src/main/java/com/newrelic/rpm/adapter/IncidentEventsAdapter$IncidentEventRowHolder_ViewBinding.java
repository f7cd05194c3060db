/*
 * Connects a row's views to the holder's fields and later releases them. The constructor looks up
 * each of the nine views by ID inside the given row and assigns it to the matching holder field.
 * unbind nulls every field and drops the holder, and it may be called only once.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.charting.NRLineChart;
import com.wang.avi.AVLoadingIndicatorView;

import org.apmem.tools.layouts.FlowLayout;

public class IncidentEventsAdapter$IncidentEventRowHolder_ViewBinding<T extends IncidentEventsAdapter.IncidentEventRowHolder> implements Unbinder {
  protected T target;

  public IncidentEventsAdapter$IncidentEventRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the row or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.incident_event_name, "field 'name'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.incident_event_message, "field 'msg'", TextView.class);
    target.started = Utils.findRequiredViewAsType(source, R.id.incident_event_started, "field 'started'", TextView.class);
    target.ended = Utils.findRequiredViewAsType(source, R.id.incident_event_ended, "field 'ended'", TextView.class);
    target.chartParent = Utils.findRequiredViewAsType(source, R.id.incident_event_chart_layout, "field 'chartParent'", RelativeLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.incident_event_spinner, "field 'spinner'", AVLoadingIndicatorView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.incident_event_chart, "field 'chart'", NRLineChart.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.incident_event_chart_title, "field 'title'", TextView.class);
    target.buttonParent = Utils.findRequiredViewAsType(source, R.id.incident_graph_button_parent, "field 'buttonParent'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the previous call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.msg = null;
    target.started = null;
    target.ended = null;
    target.chartParent = null;
    target.spinner = null;
    target.chart = null;
    target.title = null;
    target.buttonParent = null;

    // Clearing the reference lets the holder be collected and arms the check above.
    this.target = null;
  }
}
