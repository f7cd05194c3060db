/*
 * Binds MeatballzStorageFragment's own view fields and click handlers to an inflated layout, after
 * the base binding has bound the inherited ones. The constructor looks up each view by id and type
 * and assigns it to the target. It also attaches listeners to the hosts and group-by buttons that
 * call onHostsClicked and onGroupByClicked. unbind undoes this: it nulls every bound field and
 * removes both listeners.
 */
package com.newrelic.rpm.fragment;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;
import com.newrelic.rpm.view.charting.NRLineChart;

import org.apmem.tools.layouts.FlowLayout;

public class MeatballzStorageFragment_ViewBinding<T extends MeatballzStorageFragment> extends BaseMeatballzTableFragment_ViewBinding<T> {
    /**
     * These keep the two clickable views so that unbind can detach their listeners, since the
     * target has no fields for them.
     */
    private View view2131624359;
    private View view2131624358;

    public MeatballzStorageFragment_ViewBinding(final T target, View view) {
        super(target, view);
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.coordinatorLayout = Utils.findRequiredViewAsType(view, R.id.mb_storage_coordinator_view, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.chart1 = Utils.findRequiredViewAsType(view, R.id.mb_chart1, "field 'chart1'", NRLineChart.class);
        target.chart2 = Utils.findRequiredViewAsType(view, R.id.mb_chart2, "field 'chart2'", NRLineChart.class);
        target.chart3 = Utils.findRequiredViewAsType(view, R.id.mb_chart3, "field 'chart3'", NRLineChart.class);
        target.chart4 = Utils.findRequiredViewAsType(view, R.id.mb_chart4, "field 'chart4'", NRLineChart.class);
        target.chart5 = Utils.findRequiredViewAsType(view, R.id.mb_chart5, "field 'chart5'", NRLineChart.class);
        target.chart6 = Utils.findRequiredViewAsType(view, R.id.mb_chart6, "field 'chart6'", NRLineChart.class);
        target.chart7 = Utils.findRequiredViewAsType(view, R.id.mb_chart7, "field 'chart7'", NRLineChart.class);
        target.chart8 = Utils.findRequiredViewAsType(view, R.id.mb_chart8, "field 'chart8'", NRLineChart.class);
        target.chart9 = Utils.findRequiredViewAsType(view, R.id.mb_chart9, "field 'chart9'", NRLineChart.class);
        target.buttons1 = Utils.findRequiredViewAsType(view, R.id.mb1_button_parent, "field 'buttons1'", FlowLayout.class);
        target.buttons2 = Utils.findRequiredViewAsType(view, R.id.mb2_button_parent, "field 'buttons2'", FlowLayout.class);
        target.buttons3 = Utils.findRequiredViewAsType(view, R.id.mb3_button_parent, "field 'buttons3'", FlowLayout.class);
        target.buttons4 = Utils.findRequiredViewAsType(view, R.id.mb4_button_parent, "field 'buttons4'", FlowLayout.class);
        target.buttons5 = Utils.findRequiredViewAsType(view, R.id.mb5_button_parent, "field 'buttons5'", FlowLayout.class);
        target.buttons6 = Utils.findRequiredViewAsType(view, R.id.mb6_button_parent, "field 'buttons6'", FlowLayout.class);
        target.buttons7 = Utils.findRequiredViewAsType(view, R.id.mb7_button_parent, "field 'buttons7'", FlowLayout.class);
        target.buttons8 = Utils.findRequiredViewAsType(view, R.id.mb8_button_parent, "field 'buttons8'", FlowLayout.class);
        target.buttons9 = Utils.findRequiredViewAsType(view, R.id.mb9_button_parent, "field 'buttons9'", FlowLayout.class);
        View hostsButton = Utils.findRequiredView(view, R.id.mb_hosts_button, "method 'onHostsClicked'");
        view2131624359 = hostsButton;
        // The debouncing listener drops a click that follows another too quickly, so one quick
        // double tap does not toggle the selection twice.
        hostsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHostsClicked(p0);
            }
        });
        View groupByButton = Utils.findRequiredView(view, R.id.mb_group_by_button, "method 'onGroupByClicked'");
        view2131624358 = groupByButton;
        groupByButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGroupByClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() runs, so this local reference is still there
        // for clearing the fields below.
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
        target.chart9 = null;
        target.buttons1 = null;
        target.buttons2 = null;
        target.buttons3 = null;
        target.buttons4 = null;
        target.buttons5 = null;
        target.buttons6 = null;
        target.buttons7 = null;
        target.buttons8 = null;
        target.buttons9 = null;
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // fragment through an anonymous listener.
        view2131624359.setOnClickListener(null);
        view2131624359 = null;
        view2131624358.setOnClickListener(null);
        view2131624358 = null;
    }
}
