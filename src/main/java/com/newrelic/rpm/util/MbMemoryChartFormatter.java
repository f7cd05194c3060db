/*
 * IAxisValueFormatter whose labels come from FormatUtilsMP._lambda$getMBMemoryChartFormat$16,
 * called with the unchanged value and axis.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class MbMemoryChartFormatter implements IAxisValueFormatter {
    /**
     * Eagerly built sole instance, reached only through lambdaFactory$.
     */
    private static final MbMemoryChartFormatter instance = new MbMemoryChartFormatter();

    private MbMemoryChartFormatter() {}
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        // The helper receives the raw float; no scaling happens here.
        return FormatUtilsMP._lambda$getMBMemoryChartFormat$16(value, axis);
    }
}
