/*
 * Handles clicks on data-set buttons placed in a FlowLayout, where the layout's tag must be the
 * NRLineChart and each button's tag its ILineDataSet. A click flips that set's visibility.
 * MeatballzGraphUtils then refills the buttons and the chart is redrawn.
 */
package com.newrelic.rpm.util;

import android.view.View;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.newrelic.rpm.util.graph.MeatballzGraphUtils;
import com.newrelic.rpm.view.charting.NRLineChart;

import org.apmem.tools.layouts.FlowLayout;

public class NRChartButtonListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Any exception is swallowed, such as a ClassCastException when the parent or a tag has
        // another type. If it happens after the flip, the set stays toggled but the chart is not
        // redrawn.
        try {
            FlowLayout mFlowLayout = (FlowLayout) view.getParent();
            if (mFlowLayout != null) {
                NRLineChart mChart = (NRLineChart) mFlowLayout.getTag();
                int i = mChart.getData().getIndexOfDataSet((ILineDataSet) view.getTag());
                ILineDataSet set = mChart.getData().getDataSetByIndex(i);
                if (set.isVisible()) {
                    set.setVisible(false);
                } else {
                    set.setVisible(true);
                }
                // For stacked_area the chart data is rebuilt and invalidated before the buttons
                // are refilled; other chart types refill the buttons first and then invalidate.
                if ("stacked_area".equals(mChart.getChartType())) {
                    mChart.setData(MeatballzGraphUtils.getStackChartDataForChartButtonPress(mChart));
                    mChart.invalidate();
                    MeatballzGraphUtils.fillButtons(mChart, mFlowLayout, this);
                } else {
                    MeatballzGraphUtils.fillButtons(mChart, mFlowLayout, this);
                    mChart.invalidate();
                }
            }
        } catch (Exception ex) {
            // failures while toggling a data set are ignored
        }
    }

}
