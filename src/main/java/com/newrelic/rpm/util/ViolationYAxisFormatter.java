/*
 * Axis formatter bound to one ViolationListItem: each lambdaFactory$ call builds a new instance
 * holding the item, and getFormattedValue passes that item with the value and axis to
 * FormatUtilsMP._lambda$setHawthornViolationYAxisFormatter$19.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.newrelic.rpm.model.hawthorn.ViolationListItem;

final class ViolationYAxisFormatter implements IAxisValueFormatter {
    /**
     * Fixed for each instance, so one formatter labels values for a single item only.
     */
    private final ViolationListItem item;

    private ViolationYAxisFormatter(ViolationListItem item) {
        this.item = item;
    }

    private static IAxisValueFormatter newInstance(ViolationListItem item) {
        return new ViolationYAxisFormatter(item);
    }

    public static IAxisValueFormatter lambdaFactory$(ViolationListItem item) {
        return new ViolationYAxisFormatter(item);
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        return FormatUtilsMP._lambda$setHawthornViolationYAxisFormatter$19(this.item, value, axis);
    }
}
