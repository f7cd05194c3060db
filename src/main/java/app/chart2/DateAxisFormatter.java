/*
 * Formats x-axis values as date and time text using ChartView's shared format.
 */
package app.chart2;

import format.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        Date date = new Date();
        SimpleDateFormat dateFormat = TimeFormatter.DATE_FORMAT;
        // Axis values are millisecond offsets from a fixed base time.
        date.setTime((long) (value + 1.444444444444E12));
        return ChartView.TIME_FORMAT.format(date);
    }
}
