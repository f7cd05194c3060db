/*
 * Time-series line chart whose init swaps in the custom left y-axis and renderers and sets up a
 * four-label bottom time axis. Each axis object is replaced before the renderer built for it,
 * because the renderer keeps the axis it is given. X values become epoch milliseconds through
 * NRDateUtils and are formatted with one shared date pattern, whose dash is where NRXAxisRenderer
 * splits labels into a date line and a time line. The colour map, type, id, buttons and marker
 * flag are only stored and returned here.
 */
package com.newrelic.rpm.view.charting;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.newrelic.rpm.model.graphing.MPButtonTag;
import com.newrelic.rpm.util.NRDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class NRLineChart extends LineChart {

    /**
     * Set only by the three-argument constructor.
     */
    private Context mContext;

    private Map<String, Integer> colors;
    private String chartType;
    private int chartId;
    private boolean hasDeploymentMarkers;

    private List<MPButtonTag> buttons;

    /**
     * Static, so all instances share it; each init resets its time zone to the device default.
     */
    static SimpleDateFormat mFormat = new SimpleDateFormat("MMM dd - HH:mm");

    public NRLineChart(Context context) {
        super(context);
    }

    public NRLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NRLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setHardwareAccelerationEnabled(false);
    }

    @Override
    protected void init() {
        super.init();
        super.getDescription().setEnabled(false);
        mFormat.setTimeZone(TimeZone.getDefault());

        this.mAxisLeft = new NRYAxis();
        mRenderer = new DefaultRenderer(this, mAnimator, mViewPortHandler);

        ((NRYAxis) mAxisLeft).setDrawLabelBackground(true);
        ((NRYAxis) mAxisLeft).setYLabelPosition(-8f);
        // Reads the label background colour from this NRYAxis once, here, so the axis must be
        // installed and configured first.
        mAxisRendererLeft = new NRYAxisRenderer(mViewPortHandler,
                mAxisLeft, mLeftAxisTransformer);

        getAxisRight().setEnabled(false);

        // true forces exactly four labels.
        this.mXAxis.setLabelCount(4,true);
        // With centring on, NRXAxisRenderer draws each label at mCenteredEntries but formats its
        // text from mEntries.
        this.mXAxis.setCenterAxisLabels(true);
        this.mXAxis.setAvoidFirstLastClipping(false);
        this.mXAxis.setDrawGridLines(false);
        this.mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        this.mXAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Date d = new Date();
                // The label is shaped 'MMM dd - HH:mm'; the dash is the split point that drawLabel
                // relies on.
                d.setTime(NRDateUtils.getMillisForXVal(value));
                return mFormat.format(d);
            }
        });
        mXAxisRenderer = new NRXAxisRenderer(getContext(), mViewPortHandler, this.mXAxis, mLeftAxisTransformer);
    }

    /**
     * Throws NullPointerException until colors is set by setChartAttributes or setColors.
     */
    public Set<String> getSeriesAttributes(){
        return colors.keySet();
    }

    /**
     * Also hides the legend; this is the only setter for chartId.
     */
    public void setChartAttributes(String chartType, Map<String,Integer> colors, int chartId){
        this.chartType = chartType;
        this.colors = colors;
        this.chartId = chartId;

        Legend l = this.getLegend();
        l.setEnabled(false);
    }

    public Map<String, Integer> getColors() {
        return colors;
    }

    public void setColors(Map<String, Integer> colors) {
        this.colors = colors;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public int getChartId() {
        return chartId;
    }

    public List<MPButtonTag> getButtons(){
        return this.buttons;
    }

    public void setButtons(List<MPButtonTag> buttons) {
        this.buttons = buttons;
    }

    public void setHasDeploymentMarker(boolean hasDeploymentMarkers) {
        this.hasDeploymentMarkers = hasDeploymentMarkers;
    }

    public boolean isHasDeploymentMarkers() {
        return hasDeploymentMarkers;
    }
}
