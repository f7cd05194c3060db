/*
 * Chart axis formatter that forwards the float value and axis to
 * FormatUtilsMP._lambda$getNormalNumberFormatter$18 and returns its string.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class NormalNumberFormatter implements IAxisValueFormatter {
    private static final NormalNumberFormatter instance = new NormalNumberFormatter();

    private NormalNumberFormatter() {}
    /**
     * Hands back the single instance created at class load.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getNormalNumberFormatter$18(value, axis);
    }
}
