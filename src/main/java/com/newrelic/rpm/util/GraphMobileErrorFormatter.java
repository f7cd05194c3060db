/*
 * IAxisValueFormatter wrapper: getFormattedValue defers entirely to
 * FormatUtilsMP._lambda$getGraphMobileErrorFormatter$9 for the given value and axis.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphMobileErrorFormatter implements IAxisValueFormatter {
    /**
     * Holds the only instance; the private constructor keeps callers on lambdaFactory$.
     */
    private static final GraphMobileErrorFormatter instance = new GraphMobileErrorFormatter();

    private GraphMobileErrorFormatter() {}
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphMobileErrorFormatter$9(value, axis);
    }
}
