/*
 * Takes the views the process fragment needs (coordinator layout, five charts and five button
 * rows) from an inflated hierarchy and connects the hosts and group-by buttons to the fragment's
 * click handlers. The constructor runs the base binding first and then looks up each view here, so
 * a layout missing any of these ids fails at bind time. unbind works in the other direction: it
 * clears the same fields after the base unbind and detaches both click listeners.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.charting.NRLineChart;

import org.apmem.tools.layouts.FlowLayout;

public class MeatballzProcessesFragment_ViewBinding<T extends MeatballzProcessesFragment>
        extends BaseMeatballzTableFragment_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View hostsButton;
    private View groupByButton;

    public MeatballzProcessesFragment_ViewBinding(final T fragment, View source) {
        super(fragment, source);
        fragment.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mb_process_coordinator_view, "field 'coordinatorLayout'", CoordinatorLayout.class);
        fragment.chart1 = Utils.findRequiredViewAsType(source, R.id.mb_chart1, "field 'chart1'", NRLineChart.class);
        fragment.chart2 = Utils.findRequiredViewAsType(source, R.id.mb_chart2, "field 'chart2'", NRLineChart.class);
        fragment.chart3 = Utils.findRequiredViewAsType(source, R.id.mb_chart3, "field 'chart3'", NRLineChart.class);
        fragment.chart4 = Utils.findRequiredViewAsType(source, R.id.mb_chart4, "field 'chart4'", NRLineChart.class);
        fragment.chart5 = Utils.findRequiredViewAsType(source, R.id.mb_chart5, "field 'chart5'", NRLineChart.class);
        fragment.buttons1 = Utils.findRequiredViewAsType(source, R.id.mb1_button_parent, "field 'buttons1'", FlowLayout.class);
        fragment.buttons2 = Utils.findRequiredViewAsType(source, R.id.mb2_button_parent, "field 'buttons2'", FlowLayout.class);
        fragment.buttons3 = Utils.findRequiredViewAsType(source, R.id.mb3_button_parent, "field 'buttons3'", FlowLayout.class);
        fragment.buttons4 = Utils.findRequiredViewAsType(source, R.id.mb4_button_parent, "field 'buttons4'", FlowLayout.class);
        fragment.buttons5 = Utils.findRequiredViewAsType(source, R.id.mb5_button_parent, "field 'buttons5'", FlowLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mb_hosts_button, "method 'onHostsClicked'");
        hostsButton = view;
        // The debouncing listener drops a quick repeat tap, since each call to onHostsClicked
        // flips the button's selected state and a second call would flip it back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onHostsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mb_group_by_button, "method 'onGroupByClicked'");
        groupByButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onGroupByClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read the target before the base unbind runs, so this local reference can still be used
        // to clear fields afterward.
        T fragment = target;

        super.unbind();

        fragment.coordinatorLayout = null;
        fragment.chart1 = null;
        fragment.chart2 = null;
        fragment.chart3 = null;
        fragment.chart4 = null;
        fragment.chart5 = null;
        fragment.buttons1 = null;
        fragment.buttons2 = null;
        fragment.buttons3 = null;
        fragment.buttons4 = null;
        fragment.buttons5 = null;

        // Removing the anonymous listeners drops their hold on the fragment, so these views no
        // longer keep it alive.
        hostsButton.setOnClickListener(null);
        hostsButton = null;
        groupByButton.setOnClickListener(null);
        groupByButton = null;
    }
}
