/*
 * Binds the compute fragment's views and strings from an inflated layout onto a target instance,
 * then undoes that binding. The constructor looks up each required view by id and casts it into
 * the target's fields. It wires the group-by and hosts buttons to the target's click handlers and
 * reads two string resources. unbind nulls the view fields, detaches both click listeners and
 * drops the target reference, and a second call throws.
 */
package com.newrelic.rpm.fragment;

import android.content.res.Resources;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.MeatballzEventsView;
import com.newrelic.rpm.view.charting.NRLineChart;

import org.apmem.tools.layouts.FlowLayout;

public class MeatballzComputeFragment_ViewBinding<T extends MeatballzComputeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the group-by listener later; that anonymous listener captures
   * target, so leaving it attached would keep the fragment reachable from the view.
   */
  private View view2131624358;

  private View view2131624359;

  public MeatballzComputeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.mb_chart1, "field 'chart1'", NRLineChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.mb_chart2, "field 'chart2'", NRLineChart.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.mb_chart3, "field 'chart3'", NRLineChart.class);
    target.buttons1 = Utils.findRequiredViewAsType(source, R.id.mb1_button_parent, "field 'buttons1'", FlowLayout.class);
    target.buttons2 = Utils.findRequiredViewAsType(source, R.id.mb2_button_parent, "field 'buttons2'", FlowLayout.class);
    target.buttons3 = Utils.findRequiredViewAsType(source, R.id.mb3_button_parent, "field 'buttons3'", FlowLayout.class);
    target.productColorStrip = Utils.findRequiredView(source, R.id.meatballz_events_product_strip, "field 'productColorStrip'");
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.mb_bottom_navigation, "field 'bottomNav'", BottomNavigationView.class);
    // A single lookup feeds both the groupByButton field and the click listener, and the
    // description names the field and the method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.mb_group_by_button, "field 'groupByButton' and method 'onGroupByClicked'");
    target.groupByButton = Utils.castView(view, R.id.mb_group_by_button, "field 'groupByButton'", TextView.class);
    view2131624358 = view;
    // Clicks are debounced, so taps arriving before the listener re-enables itself are dropped
    // instead of calling onGroupByClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupByClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mb_hosts_button, "field 'hostButton' and method 'onHostsClicked'");
    target.hostButton = Utils.castView(view, R.id.mb_hosts_button, "field 'hostButton'", TextView.class);
    view2131624359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHostsClicked(p0);
      }
    });
    target.eventsView = Utils.findRequiredViewAsType(source, R.id.meatballz_events_lane, "field 'eventsView'", MeatballzEventsView.class);
    Resources res = source.getResources();
    target.hostString = res.getString(R.string.hosts);
    target.groupByString = res.getString(R.string.group_by);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.buttons1 = null;
    target.buttons2 = null;
    target.buttons3 = null;
    target.productColorStrip = null;
    target.bottomNav = null;
    target.groupByButton = null;
    target.hostButton = null;
    target.eventsView = null;

    // Listeners are cleared before the saved views are nulled, because afterwards nothing would be
    // left to reach them.
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624359.setOnClickListener(null);
    view2131624359 = null;

    this.target = null;
  }
}
