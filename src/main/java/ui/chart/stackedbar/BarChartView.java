package ui.chart.stackedbar;

import Y.h_2;
import Y.i;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.chart.axis.HorizontalAxisRenderer;

import com.github.mikephil.charting.components.XAxis$XAxisPosition;
import com.github.mikephil.charting.components.YAxis$YAxisLabelPosition;
import com.newrelic.widget.ui.data.FormatUnit;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import ui.chart.labels.DateAxisFormatter;

public final class BarChartView extends X.a_2 {

    public final SimpleDateFormat dateFormat;
    public final int minHeight;

    public FormatUnit formatUnit;

    public BarChartView(Context context) {
        super(context, null);
        // The minimum height comes from a dimension resource in pixels and is applied below.
        this.minHeight = getResources().getDimensionPixelSize(2131165412);

        Locale locale = Locale.getDefault();

        // Axis labels use 12-hour time with AM/PM in the device locale, e.g. "Mar 05 - 02:30 PM"
        // in English.
        this.dateFormat = new SimpleDateFormat("MMM dd - hh:mm a", locale);

        h();
        setMinimumHeight(minHeight);

        a();

        getDescription().a = false;
        getLegend().a = false;

        setHighlightFullBarEnabled(false);

        dateFormat.setTimeZone(TimeZone.getDefault());

        getAxisRight().a = false;

        i axisLeft = getAxisLeft();
        axisLeft.H = true;
        axisLeft.K = YAxis$YAxisLabelPosition.OUTSIDE_CHART;
        axisLeft.t = false;
        axisLeft.c();
        axisLeft.h();

        this.r.e = ContextCompat.getColor(context, 2131099842);

        h_2 xAxis = this.r;
        xAxis.v = true;
        xAxis.s = false;
        xAxis.J = XAxis$XAxisPosition.BOTTOM;
        xAxis.j(5, true);

        this.r.f = new DateAxisFormatter(this, 2);

        // Swaps in HorizontalAxisRenderer for the x axis instead of the chart's default renderer.
        this.n0 = new HorizontalAxisRenderer(
                this.B,
                this.r,
                this.l0
        );

        setDrawBarShadow(false);

        // Values are drawn on the bars only while at most 60 entries are visible.
        setMaxVisibleValueCount(60);

        setPinchZoom(false);

        setDrawGridBackground(false);

        // Fits the bars so the first and last are not cut off at the x-axis ends.
        setFitBars(true);
    }

    public final int getMinHeight() {
        return this.minHeight;
    }
}
