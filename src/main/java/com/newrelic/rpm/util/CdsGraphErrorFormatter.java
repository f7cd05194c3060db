/*
 * Formats chart axis labels by delegating each value, with its axis, to
 * FormatUtilsMP._lambda$getCdsGraphErrorFormatter$2; it adds no logic of its own.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class CdsGraphErrorFormatter implements IAxisValueFormatter {
    private static final CdsGraphErrorFormatter instance = new CdsGraphErrorFormatter();

    private CdsGraphErrorFormatter() {}
    /**
     * Never allocates; callers share the one eagerly built instance.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getCdsGraphErrorFormatter$2(value, axis);
    }
}
