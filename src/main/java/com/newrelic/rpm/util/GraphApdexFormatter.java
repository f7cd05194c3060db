/*
 * Chart axis formatter; getFormattedValue returns whatever
 * FormatUtilsMP._lambda$getGraphApdexFormatter$11 produces for the same value and axis.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphApdexFormatter implements IAxisValueFormatter {
    /**
     * Built once at class load and returned by every lambdaFactory$ call.
     */
    private static final GraphApdexFormatter instance = new GraphApdexFormatter();

    private GraphApdexFormatter() {}
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphApdexFormatter$11(value, axis);
    }
}
