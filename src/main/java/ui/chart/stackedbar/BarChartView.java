/*
 * Bar chart whose whole look is fixed in the constructor: minimum height from a dimension
 * resource, hidden description, legend and right axis, a left axis labelled outside the chart, and
 * a bottom x axis with date labels drawn by a custom renderer. formatUnit is public and left unset
 * here, so it stays null until a caller assigns it.
 */
package ui.chart.stackedbar;


import android.content.Context;

import androidx.core.content.ContextCompat;

import app.chart.axis.HorizontalAxisRenderer;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.newrelic.widget.ui.data.FormatUnit;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import ui.chart.labels.DateAxisFormatter;

public final class BarChartView extends BarChart {

    public final SimpleDateFormat dateFormat;
    public final int minHeight;

    public FormatUnit formatUnit;

    public BarChartView(Context context) {
        super(context, null);
        // Read in pixels, applied as the minimum height below and exposed through getMinHeight.
        this.minHeight = getResources().getDimensionPixelSize(2131165412);

        Locale locale = Locale.getDefault();

        this.dateFormat = new SimpleDateFormat("MMM dd - hh:mm a", locale);

        init();
        setMinimumHeight(minHeight);

        clear();

        getDescription().setEnabled(false);
        getLegend().setEnabled(false);

        setHighlightFullBarEnabled(false);

        // Dates are formatted in the device's default time zone as well as its locale.
        dateFormat.setTimeZone(TimeZone.getDefault());

        getAxisRight().setEnabled(false);

        YAxis axisLeft = getAxisLeft();
        axisLeft.setDrawTopYLabelEntry(true);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawAxisLine(false);
        axisLeft.removeAllLimitLines();
        axisLeft.disableGridDashedLine();

        getXAxis().setTextColor(ContextCompat.getColor(context, 2131099842));

        XAxis xAxis = getXAxis();
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forces exactly five evenly spaced labels instead of letting the axis choose a count.
        xAxis.setLabelCount(5, true);

        getXAxis().setValueFormatter(new DateAxisFormatter(this, 2));

        setXAxisRenderer(new HorizontalAxisRenderer(
                getViewPortHandler(),
                getXAxis(),
                getTransformer(YAxis.AxisDependency.LEFT)
        ));

        setDrawBarShadow(false);

        // Value text is drawn on bars only while fewer than 60 values are visible.
        setMaxVisibleValueCount(60);

        setPinchZoom(false);

        setDrawGridBackground(false);

        // Widens the x range by half a bar on each side so the edge bars are not cut off.
        setFitBars(true);
    }

    public final int getMinHeight() {
        return this.minHeight;
    }
}
