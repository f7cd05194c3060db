/*
 * Chart axis formatter that delegates each value and axis to
 * FormatUtilsMP._lambda$getKPIErrorChartFormatter$1 and returns its label.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

final class KpiErrorChartFormatter implements IAxisValueFormatter {
    private static final KpiErrorChartFormatter instance = new KpiErrorChartFormatter();

    private KpiErrorChartFormatter() {}
    /**
     * One instance serves all callers; with no fields, nothing can differ between uses.
     */
    public static IAxisValueFormatter lambdaFactory$() {
        return instance;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$getKPIErrorChartFormatter$1(value, axis);
    }
}
