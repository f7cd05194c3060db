/*
 * Axis value formatter whose getFormattedValue forwards the raw float and axis to
 * FormatUtilsMP._lambda$getCardPluginPerSecFormatter$15 and returns that string.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class CardPluginPerSecFormatter implements IAxisValueFormatter {
    private static final CardPluginPerSecFormatter instance = new CardPluginPerSecFormatter();

    private CardPluginPerSecFormatter() {}
    /**
     * Returns the same static instance on every call.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getCardPluginPerSecFormatter$15(value, axis);
    }
}
