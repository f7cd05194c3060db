/*
 * Axis label formatter that delegates each float value and its AxisBase to
 * FormatUtilsMP._lambda$getGraphBrowserThroughputFormatter$6 and returns the resulting string.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphBrowserThroughputFormatter implements IAxisValueFormatter {
    /**
     * One shared instance without fields, created eagerly when the class loads.
     */
    private static final GraphBrowserThroughputFormatter instance = new GraphBrowserThroughputFormatter();

    private GraphBrowserThroughputFormatter() {}
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphBrowserThroughputFormatter$6(value, axis);
    }
}
