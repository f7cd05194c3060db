/*
 * Chart label formatter that delegates each axis value and its axis to
 * FormatUtilsMP._lambda$getGraphNetworkIOFormatter$13.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class GraphNetworkIoFormatter implements IAxisValueFormatter {
    /**
     * Created once at class initialization and reused, since the class keeps no per-chart state.
     */
    private static final GraphNetworkIoFormatter instance = new GraphNetworkIoFormatter();

    private GraphNetworkIoFormatter() {}
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getGraphNetworkIOFormatter$13(value, axis);
    }
}
