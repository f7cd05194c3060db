/*
 * Chart axis formatter that hands every value and axis unchanged to
 * FormatUtilsMP._lambda$getAppServerGraphThroughputFormatter$4 and returns its text.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class AppServerGraphThroughputFormatter implements IAxisValueFormatter {
    /**
     * Built once when the class loads; the class has no fields, so one object serves every chart.
     */
    private static final AppServerGraphThroughputFormatter instance = new AppServerGraphThroughputFormatter();

    private AppServerGraphThroughputFormatter() {}
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getAppServerGraphThroughputFormatter$4(value, axis);
    }
}
