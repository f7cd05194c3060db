/*
 * Formats a chart axis value as a date: the value is cast to long, offset by a fixed millisecond
 * constant, and formatted with a date format taken from the source object according to kind. Each
 * call builds a new Date, so no mutable Date is shared between calls.
 */
package ui.chart.labels;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.newrelic.feature.homescreen.ui.visualization.charts.line.GlanceInnerChart;
import com.newrelic.feature.homescreen.ui.visualization.charts.stack.GlanceInnerStackChart;
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView;
import ui.chart.stackedbar.BarChartView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateAxisFormatter extends ValueFormatter {
    /**
     * Must match kind: a SimpleDateFormat for 0, otherwise the chart view whose format is used; a
     * mismatch fails with ClassCastException when a value is formatted.
     */
    public final Object source;
    public final int kind; // 0..4 mapping to different chart classes

    public DateAxisFormatter(Object ref, int kind) {
        this.kind = kind;
        this.source = ref;
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (kind) {
            case 0: {
                SimpleDateFormat f = (SimpleDateFormat) source;
                Date dateFormatter = new Date();
                // The cast truncates toward zero, e.g. value 1000.7f becomes 1000 and the time set
                // is 1444444445444 ms.
                dateFormatter.setTime(((long) value) + 1444444444444L);
                return f.format(dateFormatter);
            }
            case 1: {
                MetricChartCustomView view = (MetricChartCustomView) source;
                Date dateFormatter = new Date();
                dateFormatter.setTime(((long) value) + 1444444444444L);
                return view.getDateFormat().format(dateFormatter);
            }
            case 2: {
                BarChartView view = (BarChartView) source;
                Date dateFormatter = new Date();
                dateFormatter.setTime(((long) value) + 1444444444444L);
                return view.dateFormat.format(dateFormatter);
            }
            case 3: {
                GlanceInnerChart view = (GlanceInnerChart) source;
                Date dateFormatter = new Date();
                dateFormatter.setTime(((long) value) + 1444444444444L);
                return view.getDateFormat().format(dateFormatter);
            }
            // Any kind other than 0 to 3 is treated as the stacked glance chart.
            default: {
                GlanceInnerStackChart view = (GlanceInnerStackChart) source;
                Date dateFormatter = new Date();
                dateFormatter.setTime(((long) value) + 1444444444444L);
                return view.getDateFormat().format(dateFormatter);
            }
        }
    }
}
