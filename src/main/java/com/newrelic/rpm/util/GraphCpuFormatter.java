/*
 * IAxisValueFormatter whose only work is calling FormatUtilsMP._lambda$getGraphCPUFormatter$3 with
 * the incoming value and axis.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphCpuFormatter implements IAxisValueFormatter {
    private static final GraphCpuFormatter instance = new GraphCpuFormatter();

    private GraphCpuFormatter() {}
    /**
     * Every call returns the same object held in instance rather than a new one.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphCPUFormatter$3(value, axis);
    }
}
