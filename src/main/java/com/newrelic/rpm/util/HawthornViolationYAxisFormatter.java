/*
 * Axis label formatter with no state of its own: each value and axis goes to
 * FormatUtilsMP._lambda$getHawthornViolationYAxisFormatter$17, and the string it produces is
 * returned.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class HawthornViolationYAxisFormatter implements IAxisValueFormatter {
    private static final HawthornViolationYAxisFormatter instance = new HawthornViolationYAxisFormatter();

    private HawthornViolationYAxisFormatter() {}
    /**
     * Every call yields the shared instance built at class load.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getHawthornViolationYAxisFormatter$17(value, axis);
    }
}
