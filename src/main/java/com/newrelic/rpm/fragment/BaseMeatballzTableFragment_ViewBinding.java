/*
 * Prepares the fragment that shows the events, charts and filter table: it attaches the layout's
 * views to the fragment's fields and loads its text labels. The constructor first finds each view
 * by id under the given root, casting it where a widget type is named. It then reads every label
 * string once from that root view's Resources into a field. unbind() nulls only the view fields
 * and then its own target; the string fields keep their values, and a second unbind throws.
 */
package com.newrelic.rpm.fragment;

import android.content.res.Resources;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.MeatballzEventsView;

import org.apmem.tools.layouts.FlowLayout;

public class BaseMeatballzTableFragment_ViewBinding<T extends BaseMeatballzTableFragment> implements Unbinder {
  protected T target;

  public BaseMeatballzTableFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The three fields filled by findRequiredView are plain View, so no widget type is required
    // for them.
    target.productColorStrip = Utils.findRequiredView(source, R.id.mb_events_product_strip, "field 'productColorStrip'");
    target.eventsView = Utils.findRequiredViewAsType(source, R.id.mb_events, "field 'eventsView'", MeatballzEventsView.class);
    target.chartsParent = Utils.findRequiredView(source, R.id.mb_charts_parent, "field 'chartsParent'");
    target.groupByButton = Utils.findRequiredViewAsType(source, R.id.mb_group_by_button, "field 'groupByButton'", TextView.class);
    target.hostButton = Utils.findRequiredViewAsType(source, R.id.mb_hosts_button, "field 'hostButton'", TextView.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.mb_bottom_navigation, "field 'bottomNav'", BottomNavigationView.class);
    target.tableParent = Utils.findRequiredView(source, R.id.mb_table_parent, "field 'tableParent'");
    target.table = Utils.findRequiredViewAsType(source, R.id.mb_filter_table, "field 'table'", RecyclerView.class);
    // FlowLayout comes from the org.apmem.tools library, not the Android framework.
    target.tableFiltersParent = Utils.findRequiredViewAsType(source, R.id.mb_subfilters_parent, "field 'tableFiltersParent'", FlowLayout.class);
    target.subFilterLowerShadow = Utils.findRequiredView(source, R.id.mb_subfilters_lower_shadow, "field 'subFilterLowerShadow'");
    // Strings come from the Resources of the bound root view and are read once here, so the fields
    // hold the text resolved at bind time.
    Resources res = source.getResources();
    // The first two strings are button captions; the rest are column and field labels.
    target.hostString = res.getString(R.string.hosts);
    target.groupByString = res.getString(R.string.group_by);
    target.nameLabel = res.getString(R.string.name);
    target.hostLabel = res.getString(R.string.host_name);
    target.pidLabel = res.getString(R.string.pid);
    target.userLabel = res.getString(R.string.user);
    target.imageLabel = res.getString(R.string.image);
    target.rMemLabel = res.getString(R.string.mb_resident_memory);
    target.vMemLabel = res.getString(R.string.mb_virtual_memory);
    target.cpuLabel = res.getString(R.string.cpu);
    target.dReadLabel = res.getString(R.string.mb_disk_io_read);
    target.dWriteLabel = res.getString(R.string.mb_disk_io_write);
    target.processesLabel = res.getString(R.string.mb_processes);
    target.rBytesLabel = res.getString(R.string.received_bytes);
    target.rdBytesLabel = res.getString(R.string.received_dropped_bytes);
    target.reBytesLabel = res.getString(R.string.received_error_bytes);
    target.rPacketsLabel = res.getString(R.string.received_packets);
    target.tBytesLabel = res.getString(R.string.transmitted_bytes);
    target.tdBytesLabel = res.getString(R.string.transmitted_dropped_bytes);
    target.teBytesLabel = res.getString(R.string.transmitted_error_bytes);
    target.tPacketsLabel = res.getString(R.string.transmitted_packets);
    target.interfaceLabel = res.getString(R.string.interfaces);
    target.agentLabel = res.getString(R.string.agent_version);
    target.devicesLabel = res.getString(R.string.devices);
    // The three ULable fields keep that spelling, so renaming them means changing the fragment as
    // well.
    target.totalULable = res.getString(R.string.total_u_percent);
    target.readULable = res.getString(R.string.read_u_percent);
    target.writeULable = res.getString(R.string.write_u_percent);
    target.mountPointLabel = res.getString(R.string.mount_point);
    target.usedLabel = res.getString(R.string.disk_used);
    target.freeLabel = res.getString(R.string.disk_free);
    target.usedPercentLabel = res.getString(R.string.disk_used_percent);
    target.freePercentLabel = res.getString(R.string.disk_free_percent);
    target.readOpsLabel = res.getString(R.string.read_operations);
    target.writeOpsLabel = res.getString(R.string.write_operations);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only views are released here; the label strings set in the constructor are not cleared.
    target.productColorStrip = null;
    target.eventsView = null;
    target.chartsParent = null;
    target.groupByButton = null;
    target.hostButton = null;
    target.bottomNav = null;
    target.tableParent = null;
    target.table = null;
    target.tableFiltersParent = null;
    target.subFilterLowerShadow = null;

    // Clearing target makes any later unbind() fail the null check above.
    this.target = null;
  }
}
