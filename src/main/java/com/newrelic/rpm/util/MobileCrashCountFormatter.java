/*
 * Axis formatter that hands each value and its axis to
 * FormatUtilsMP._lambda$getMobileCrashCountFormatter$7 and returns that result as the label.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class MobileCrashCountFormatter implements IAxisValueFormatter {
    private static final MobileCrashCountFormatter instance = new MobileCrashCountFormatter();

    private MobileCrashCountFormatter() {}
    /**
     * Returns the shared instance on every call.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getMobileCrashCountFormatter$7(value, axis);
    }
}
