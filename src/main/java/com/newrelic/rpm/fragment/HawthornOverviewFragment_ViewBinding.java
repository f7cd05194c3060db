/*
 * Binds the overview fragment's views from its inflated layout and wires the acknowledge button to
 * its click handler. The constructor fills every view field and also keeps the button in a field
 * of its own, so unbind can detach the listener. unbind then sets all fields and the target to
 * null, and it can run only once.
 */
package com.newrelic.rpm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.NRButton;
import com.newrelic.rpm.view.NRTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class HawthornOverviewFragment_ViewBinding<T extends HawthornOverviewFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the acknowledge button so unbind can remove its click listener; it is null after unbind.
   */
  private View view2131624313;

  public HawthornOverviewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the named class;
    // the text names the field in that error.
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_no_data, "field 'mNoDataView'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_spinner, "field 'mSpinner'", AVLoadingIndicatorView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_message, "field 'mMessage'", NRTextView.class);
    target.mStartedDate = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_started_val, "field 'mStartedDate'", NRTextView.class);
    target.mClosedDate = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_ended_val, "field 'mClosedDate'", NRTextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_duration_val, "field 'mDuration'", NRTextView.class);
    target.mAlertPolicy = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_alert_policy_val, "field 'mAlertPolicy'", NRTextView.class);
    target.mCriticalCount = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_critical_violations_count, "field 'mCriticalCount'", NRTextView.class);
    target.mWarningsCount = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_warning_violations_count, "field 'mWarningsCount'", NRTextView.class);
    target.mGravatar = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_acknowledged_gravatar, "field 'mGravatar'", ImageView.class);
    target.mAcknowledgedName = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_acknowledged_name, "field 'mAcknowledgedName'", NRTextView.class);
    target.mAcknowledgedMessage = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_acknowledged_message, "field 'mAcknowledgedMessage'", NRTextView.class);
    target.mAcknowledgedParent = Utils.findRequiredViewAsType(source, R.id.hawthorn_overview_acknowledged_layout, "field 'mAcknowledgedParent'", RelativeLayout.class);
    // The button is first found as a plain View, so one reference serves both the typed field and
    // the listener setup.
    view = Utils.findRequiredView(source, R.id.hawthorn_overview_acknowledge_button, "field 'mAcknowledgeButton' and method 'onAcknowledgedButtonClicked'");
    // castView throws if the view is not an NRButton.
    target.mAcknowledgeButton = Utils.castView(view, R.id.hawthorn_overview_acknowledge_button, "field 'mAcknowledgeButton'", NRButton.class);
    view2131624313 = view;
    // The listener holds the fragment directly, so unbind has to remove it from the view.
    view.setOnClickListener(new HawthornOverviewFragment_ViewBinding$1(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoDataView = null;
    target.mSpinner = null;
    target.mMessage = null;
    target.mStartedDate = null;
    target.mClosedDate = null;
    target.mDuration = null;
    target.mAlertPolicy = null;
    target.mCriticalCount = null;
    target.mWarningsCount = null;
    target.mGravatar = null;
    target.mAcknowledgedName = null;
    target.mAcknowledgedMessage = null;
    target.mAcknowledgedParent = null;
    target.mAcknowledgeButton = null;

    // Removing the listener drops the view's reference to the fragment held inside it.
    view2131624313.setOnClickListener(null);
    view2131624313 = null;

    this.target = null;
  }
}
