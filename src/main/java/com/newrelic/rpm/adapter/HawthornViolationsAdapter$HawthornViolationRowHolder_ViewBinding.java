/*
 * Looks up each view of one violation row by resource id, stores it in the matching field of a row
 * holder, and clears those fields again on unbind. The constructor does every lookup at once, so a
 * row layout that lacks any required id, or has a view of the wrong type, fails when the binding
 * is built rather than later when the view is first used. unbind nulls every view field and then
 * the target reference, so a binding can be cleared only once.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.NRTextView;
import com.newrelic.rpm.view.charting.NRLineChart;
import com.wang.avi.AVLoadingIndicatorView;

public class HawthornViolationsAdapter$HawthornViolationRowHolder_ViewBinding<T extends HawthornViolationsAdapter.HawthornViolationRowHolder> implements Unbinder {
  /**
   * Set by the constructor and kept only until unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  public HawthornViolationsAdapter$HawthornViolationRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view, and it throws with the quoted field
    // name in the message if the id is absent or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_title, "field 'title'", NRTextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_message, "field 'msg'", NRTextView.class);
    target.started = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_started_val, "field 'started'", NRTextView.class);
    target.ended = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_ended_val, "field 'ended'", NRTextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_duration_val, "field 'duration'", NRTextView.class);
    target.threshold = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_threshold_val, "field 'threshold'", NRTextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_event_spinner, "field 'spinner'", AVLoadingIndicatorView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_event_chart, "field 'chart'", NRLineChart.class);
    // Fields declared as plain View use findRequiredView, which needs no cast, because the adapter
    // only changes their visibility, enabled state or click listener.
    target.linkHolder = Utils.findRequiredView(source, R.id.hawthorn_link_holder, "field 'linkHolder'");
    target.linkArrow = Utils.findRequiredView(source, R.id.arrow, "field 'linkArrow'");
    target.linkIdButton = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_link_text, "field 'linkIdButton'", NRTextView.class);
    target.runbookButton = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_runbook_link_text, "field 'runbookButton'", NRTextView.class);
    target.lowerDivider = Utils.findRequiredView(source, R.id.hawthorn_link_divider_lower, "field 'lowerDivider'");
    target.divider = Utils.findRequiredView(source, R.id.hawthorn_link_divider, "field 'divider'");
    target.nrqlLabel = Utils.findRequiredViewAsType(source, R.id.hawthorn_violation_nrql_label, "field 'nrqlLabel'", NRTextView.class);
    target.kpiHolder = Utils.findRequiredView(source, R.id.hawthorn_violation_kip_summary_holder, "field 'kpiHolder'");
    target.apdex = Utils.findRequiredViewAsType(source, R.id.kpi_apdex, "field 'apdex'", TextView.class);
    target.response = Utils.findRequiredViewAsType(source, R.id.kpi_response, "field 'response'", TextView.class);
    target.throughput = Utils.findRequiredViewAsType(source, R.id.kpi_throughput, "field 'throughput'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.kpi_error, "field 'error'", TextView.class);
    target.cpu = Utils.findRequiredViewAsType(source, R.id.kpi_cpu, "field 'cpu'", TextView.class);
    target.memory = Utils.findRequiredViewAsType(source, R.id.kpi_memory, "field 'memory'", TextView.class);
    target.arrow = Utils.findRequiredView(source, R.id.kpi_arrow, "field 'arrow'");
    target.runbookHolder = Utils.findRequiredView(source, R.id.hawthorn_runbook_holder, "field 'runbookHolder'");
    target.chartHolder = Utils.findRequiredView(source, R.id.hawthorn_violation_event_chart_layout, "field 'chartHolder'");
    target.shareButton = Utils.findRequiredView(source, R.id.hawthorn_violation_share_icon, "field 'shareButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the row's views be collected even if the holder object is
    // still reachable.
    target.title = null;
    target.msg = null;
    target.started = null;
    target.ended = null;
    target.duration = null;
    target.threshold = null;
    target.spinner = null;
    target.chart = null;
    target.linkHolder = null;
    target.linkArrow = null;
    target.linkIdButton = null;
    target.runbookButton = null;
    target.lowerDivider = null;
    target.divider = null;
    target.nrqlLabel = null;
    target.kpiHolder = null;
    target.apdex = null;
    target.response = null;
    target.throughput = null;
    target.error = null;
    target.cpu = null;
    target.memory = null;
    target.arrow = null;
    target.runbookHolder = null;
    target.chartHolder = null;
    target.shareButton = null;

    // Clearing the target last makes any later call fail the check above.
    this.target = null;
  }
}
