/*
 * Chart axis formatter that forwards value and axis to
 * FormatUtilsMP._lambda$getGraphErrorFormatter$0 and returns its label unchanged.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphErrorFormatter implements IAxisValueFormatter {
    /**
     * Sole instance, created once; the private constructor prevents any others.
     */
    private static final GraphErrorFormatter instance = new GraphErrorFormatter();

    private GraphErrorFormatter() {}
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphErrorFormatter$0(value, axis);
    }
}
