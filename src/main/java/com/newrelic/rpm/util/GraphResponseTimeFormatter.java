/*
 * Implements IAxisValueFormatter by passing value and axis to
 * FormatUtilsMP._lambda$getGraphResponseTimeFormatter$14 and returning its string as the label.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphResponseTimeFormatter implements IAxisValueFormatter {
    private static final GraphResponseTimeFormatter instance = new GraphResponseTimeFormatter();

    private GraphResponseTimeFormatter() {}
    /**
     * Always returns the same instance, so callers can share it freely.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphResponseTimeFormatter$14(value, axis);
    }
}
