/*
 * Holds five fixed chart label key strings in a list, in the order written.
 */
package ui.chart.labels;

import collections.ArrayUtils;

import java.util.List;

public abstract class ChartLabelKeys {
    public static final List labelKeys = ArrayUtils.asList(new String[]{"chart_threshold_data", "stdB", "stdT", "BASELINE_RED", "VIOLATION_VALS"});
}
