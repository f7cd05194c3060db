/*
 * Turns chart axis values into labels by delegating to
 * FormatUtilsMP._lambda$getGraphMobileAppLaunchFormatter$12, passing the value and axis without
 * change.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphMobileAppLaunchFormatter implements IAxisValueFormatter {
    private static final GraphMobileAppLaunchFormatter instance = new GraphMobileAppLaunchFormatter();

    private GraphMobileAppLaunchFormatter() {}
    /**
     * Returns the one eagerly created instance instead of allocating per chart.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphMobileAppLaunchFormatter$12(value, axis);
    }
}
