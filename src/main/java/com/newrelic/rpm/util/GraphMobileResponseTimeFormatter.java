/*
 * Axis formatter whose labels come from
 * FormatUtilsMP._lambda$getGraphMobileResponseTimeFormatter$8, called with the same float value
 * and AxisBase it receives.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphMobileResponseTimeFormatter implements IAxisValueFormatter {
    private static final GraphMobileResponseTimeFormatter instance = new GraphMobileResponseTimeFormatter();

    private GraphMobileResponseTimeFormatter() {}
    /**
     * No allocation per call: each caller receives the shared static instance.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphMobileResponseTimeFormatter$8(value, axis);
    }
}
