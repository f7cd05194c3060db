/*
 * Extends the charting library's line chart with its own left-axis, x-axis and data renderers,
 * plus a running total shown in a separate text view. initialize must run after construction: it
 * swaps in a ChartYAxis and only then builds LabelRenderer from it, so the renderer picks up the
 * axis colours already set. While a point is highlighted, drawMarkers draws the marker and writes
 * the formatted sum of all visible series into vanityText. When nothing is highlighted, it puts
 * back the text that setVanityText saved in the view's tag. The colour map, type and unit are
 * plain state held for callers.
 */
package app.chart2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.DataSet.Rounding;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;


import app.analytics.AnalyticsEvents2;
import app.compat.ViewApi29;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class ChartView extends LineChart {
    /**
     * Shared by every instance and by DateAxisFormatter; each initialize call resets its time zone
     * to the device default.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MMM dd - HH:mm");
    public Map<String, Integer> colors;
    public String chartType;
    public String chartUnit;
    public TextView vanityText;

    public ChartView(Context context) {
        super(context);
    }

    @Override
    protected final void drawMarkers(Canvas canvas) {
        // Markers are drawn only when a marker is set, drawing is on and there are highlights;
        // otherwise control falls to the end of the method, which restores the saved text.
        if (this.mMarker != null && this.mDrawMarkers && valuesToHighlight()) {
            int i = 0;
            while (true) {
                Highlight[] highlights = this.mIndicesToHighlight;
                // Leaving through this return skips the restore at the end, so the total written
                // for a highlight stays visible.
                if (i >= highlights.length) {
                    return;
                }
                Highlight highlight = highlights[i];
                IDataSet dataSetByIndex = this.mData.getDataSetByIndex(highlight.getDataSetIndex());
                Entry entry = this.mData.getEntryForHighlight(this.mIndicesToHighlight[i]);
                int indexOf = dataSetByIndex != null ? dataSetByIndex.getEntryIndex(entry) : -1;
                if (entry != null) {
                    float size = dataSetByIndex.getEntryCount();
                    this.mAnimator.getClass();
                    // Skips a highlight whose entry index is above the data set's entry count;
                    // with 10 entries an index of 10 still passes and 11 does not.
                    if (!(indexOf > size * 1.0f)) {
                        float[] position = {highlight.getDrawX(), highlight.getDrawY()};
                        float x = position[0];
                        float y = position[1];
                        ViewPortHandler viewPortHandler = this.mViewPortHandler;
                        // The marker is drawn only if the highlight's drawing position lies inside
                        // the content area on both axes.
                        if (viewPortHandler.isInBoundsX(x) && viewPortHandler.isInBoundsY(y)) {
                            this.mMarker.refreshContent(entry, highlight);
                            this.mMarker.draw(canvas, position[0], position[1]);
                            try {
                                if (this.vanityText != null) {
                                    // Show the sum of all enabled series at the highlighted point.
                                    Iterator<ILineDataSet> it = getData().getDataSets().iterator();
                                    float total = 0.0f;
                                    while (it.hasNext()) {
                                        ILineDataSet dataSet = it.next();
                                        if (dataSet.isVisible()) {
                                            // Each visible series adds the Float stored as the
                                            // data of its entry closest to the highlighted x. A
                                            // missing entry or non-Float data throws and lands in
                                            // the catch below. Hidden series are left out, so
                                            // toggling one changes the total.
                                            float floatValue = ((Float) dataSet.getEntryForXValue(entry.getX(), entry.getY(), Rounding.CLOSEST).getData()).floatValue();
                                            total += floatValue;
                                        }
                                    }
                                    // Formatted with the left axis formatter, so the total reads
                                    // like the axis labels.
                                    this.vanityText.setText(getAxisLeft().getValueFormatter().getFormattedValue(total, getAxisLeft()));
                                }
                            } catch (Exception exception) {
                                // On any failure the exception is logged and the text falls back
                                // to the saved tag, so a stale or partial total is never left
                                // showing.
                                AnalyticsEvents2.INSTANCE.logException(exception);
                                TextView textView = this.vanityText;
                                if (textView != null) {
                                    textView.setText((String) textView.getTag());
                                }
                            }
                        }
                    }
                }
                i++;
            }
        }
        // Reached only when no markers are drawn; puts back the text captured by setVanityText.
        TextView textView2 = this.vanityText;
        if (textView2 != null) {
            textView2.setText((String) textView2.getTag());
        }
    }

    public int getChartId() {
        return 0;
    }

    public String getChartType() {
        return this.chartType;
    }

    public String getChartUnit() {
        return this.chartUnit;
    }

    public Map<String, Integer> getColors() {
        return this.colors;
    }

    public Set<String> getSeriesAttributes() {
        // Reads the key set of colors, so setColors must have been called first or this throws
        // NullPointerException.
        return this.colors.keySet();
    }

    public final void initialize(Context context) {
        // init() runs before the replacements below; calling it afterwards would rebuild the
        // default axis and renderers over them.
        init();
        if (Build.VERSION.SDK_INT >= 29) {
            ViewApi29.apply(this);
        }
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorHighlightedBackgroundSecondary, typedValue, true);
        theme.resolveAttribute(R.attr.colorHighlightedContentSecondary, typedValue, true);
        // Both attributes resolve into the same TypedValue, so textColor comes from the second
        // lookup and the first result is overwritten.
        int textColor = typedValue.data;
        super.getDescription().setEnabled(false);
        setMotionEventSplittingEnabled(true);
        TIME_FORMAT.setTimeZone(TimeZone.getDefault());
        int color = ContextCompat.getColor(context, R.color.overlay_neutral);
        // The axis colours are set before LabelRenderer is constructed, because its constructor
        // copies highlightColor and textColor into its paints only once.
        ChartYAxis chartYAxis = new ChartYAxis(AxisDependency.LEFT);
        chartYAxis.highlightColor = color;
        chartYAxis.textColor = textColor;
        this.mAxisLeft = chartYAxis;
        this.mRenderer = new ChartRenderer(this, this.mAnimator, this.mViewPortHandler);
        ((ChartYAxis) this.mAxisLeft).getClass();
        ((ChartYAxis) this.mAxisLeft).labelOffset = -8.0f;
        // labelOffset was set to -8 just before this; LabelRenderer adds it to every label's y,
        // which moves the labels 8 pixels up.
        this.mAxisRendererLeft = new LabelRenderer(this.mViewPortHandler, this.mAxisLeft, this.mLeftAxisTransformer);
        getAxisRight().setEnabled(false);
        // Forces exactly four evenly spaced x labels, centred between positions, and keeps the
        // first and last labels inside the chart.
        this.mXAxis.setLabelCount(4, true);
        this.mXAxis.setCenterAxisLabels(true);
        this.mXAxis.setAvoidFirstLastClipping(true);
        this.mXAxis.setDrawGridLines(false);
        this.mXAxis.setPosition(XAxisPosition.BOTTOM);
        this.mXAxis.setValueFormatter(new DateAxisFormatter());
        // The fully qualified name selects this package's XAxisRenderer, not the library class of
        // the same name imported above.
        this.mXAxisRenderer = new app.chart2.XAxisRenderer(getContext(), this.mViewPortHandler, this.mXAxis, this.mLeftAxisTransformer);
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setChartUnit(String chartUnit) {
        this.chartUnit = chartUnit;
    }

    public void setColors(Map<String, Integer> colors) {
        this.colors = colors;
    }

    public void setHasDeploymentMarker(boolean hasDeploymentMarker) {
    }

    /**
     * Saves the view's current text in its tag; drawMarkers restores that text when no point is
     * highlighted. textView must not be null.
     */
    public void setVanityText(TextView textView) {
        this.vanityText = textView;
        textView.setTag(textView.getText().toString());
    }

    @Override
    public void setXAxisRenderer(XAxisRenderer axisRenderer) {
        this.mXAxisRenderer = axisRenderer;
    }

    public ChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
