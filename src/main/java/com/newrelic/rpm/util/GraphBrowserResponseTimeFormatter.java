/*
 * Adapts FormatUtilsMP._lambda$getGraphBrowserResponseTimeFormatter$10 to the chart library's
 * IAxisValueFormatter interface, passing value and axis straight through.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphBrowserResponseTimeFormatter implements IAxisValueFormatter {
    private static final GraphBrowserResponseTimeFormatter instance = new GraphBrowserResponseTimeFormatter();

    private GraphBrowserResponseTimeFormatter() {}
    /**
     * Hands out the shared instance; the class holds no fields, so sharing it between charts
     * changes nothing.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphBrowserResponseTimeFormatter$10(value, axis);
    }
}
