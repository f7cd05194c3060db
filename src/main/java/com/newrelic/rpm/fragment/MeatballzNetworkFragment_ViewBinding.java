/*
 * Binds the network meatball fragment's views and two click handlers, adding to what
 * BaseMeatballzTableFragment_ViewBinding binds. The constructor lets the superclass bind first,
 * then stores a coordinator layout, eight NRLineChart views and eight FlowLayout button parents on
 * the target, and wires two buttons to target methods. unbind nulls every one of those fields and
 * detaches both listeners through the button views kept in fields.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.charting.NRLineChart;

import org.apmem.tools.layouts.FlowLayout;

public class MeatballzNetworkFragment_ViewBinding<T extends MeatballzNetworkFragment> extends BaseMeatballzTableFragment_ViewBinding<T> {
  /**
   * Keeps the hosts button so unbind can remove its listener; view2131624358 does the same for the
   * group-by button.
   */
  private View view2131624359;

  private View view2131624358;

  /**
   * source must already hold the inflated layout, since each required lookup throws, quoting the
   * field or method description, when the id is missing or the typed view is of another class.
   */
  public MeatballzNetworkFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mb_network_coordinator_view, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.mb_chart1, "field 'chart1'", NRLineChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.mb_chart2, "field 'chart2'", NRLineChart.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.mb_chart3, "field 'chart3'", NRLineChart.class);
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.mb_chart4, "field 'chart4'", NRLineChart.class);
    target.chart5 = Utils.findRequiredViewAsType(source, R.id.mb_chart5, "field 'chart5'", NRLineChart.class);
    target.chart6 = Utils.findRequiredViewAsType(source, R.id.mb_chart6, "field 'chart6'", NRLineChart.class);
    target.chart7 = Utils.findRequiredViewAsType(source, R.id.mb_chart7, "field 'chart7'", NRLineChart.class);
    target.chart8 = Utils.findRequiredViewAsType(source, R.id.mb_chart8, "field 'chart8'", NRLineChart.class);
    target.buttons1 = Utils.findRequiredViewAsType(source, R.id.mb1_button_parent, "field 'buttons1'", FlowLayout.class);
    target.buttons2 = Utils.findRequiredViewAsType(source, R.id.mb2_button_parent, "field 'buttons2'", FlowLayout.class);
    target.buttons3 = Utils.findRequiredViewAsType(source, R.id.mb3_button_parent, "field 'buttons3'", FlowLayout.class);
    target.buttons4 = Utils.findRequiredViewAsType(source, R.id.mb4_button_parent, "field 'buttons4'", FlowLayout.class);
    target.buttons5 = Utils.findRequiredViewAsType(source, R.id.mb5_button_parent, "field 'buttons5'", FlowLayout.class);
    target.buttons6 = Utils.findRequiredViewAsType(source, R.id.mb6_button_parent, "field 'buttons6'", FlowLayout.class);
    target.buttons7 = Utils.findRequiredViewAsType(source, R.id.mb7_button_parent, "field 'buttons7'", FlowLayout.class);
    target.buttons8 = Utils.findRequiredViewAsType(source, R.id.mb8_button_parent, "field 'buttons8'", FlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mb_hosts_button, "method 'onHostsClicked'");
    view2131624359 = view;
    // DebouncingOnClickListener drops a click arriving before the previous one is reset, so a
    // rapid double tap calls onHostsClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHostsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mb_group_by_button, "method 'onGroupByClicked'");
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupByClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind() runs, so the fields below are cleared
    // through this reference whatever the superclass does with its own copy.
    T target = this.target;
    super.unbind();

    target.coordinatorLayout = null;
    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.chart4 = null;
    target.chart5 = null;
    target.chart6 = null;
    target.chart7 = null;
    target.chart8 = null;
    target.buttons1 = null;
    target.buttons2 = null;
    target.buttons3 = null;
    target.buttons4 = null;
    target.buttons5 = null;
    target.buttons6 = null;
    target.buttons7 = null;
    target.buttons8 = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from being
    // reached through these buttons.
    view2131624359.setOnClickListener(null);
    view2131624359 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
  }
}
