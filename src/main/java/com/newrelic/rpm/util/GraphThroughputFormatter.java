/*
 * Axis value formatter that returns FormatUtilsMP._lambda$getGraphThroughputFormatter$5 applied to
 * the incoming value and axis.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphThroughputFormatter implements IAxisValueFormatter {
    private static final GraphThroughputFormatter instance = new GraphThroughputFormatter();

    private GraphThroughputFormatter() {}
    /**
     * Returns the eager singleton; the private constructor rules out other instances.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphThroughputFormatter$5(value, axis);
    }
}
