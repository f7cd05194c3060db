/*
 * Builds and refreshes line charts of the charting library from three kinds of metric input: maps
 * of MetricHolder time slices keyed by series key, lists of NRMetricHolder models, and CdsResponse
 * series with column-indexed rows and event tables. Each fill path styles the chart first, turns
 * every source series into a LineDataSet whose x comes from NRDateUtils.getBeginTimeMinutes, and
 * then either stacks the sets as running sums or plots them independently before calling setData.
 * Legend buttons are TextViews tagged with MPButtonTag, or tag lists stored on the chart. The
 * update methods read those tags back to rebuild only the visible series, so they return early
 * unless the chart already holds data. The only static state is a lazily created fill formatter,
 * shared by filled datasets, that closes every fill at zero.
 */
package com.newrelic.rpm.util.graph;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.newrelic.agent.android.instrumentation.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.cds.CdsEvent;
import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.cds.CdsPresentation;
import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.cds.CdsSeries;
import com.newrelic.rpm.model.graphing.DeploymentMarkerHolder;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.MPButtonTag;
import com.newrelic.rpm.model.graphing.MetricMetadata;
import com.newrelic.rpm.model.graphing.NRAnnotation;
import com.newrelic.rpm.model.graphing.NRMetricHolder;
import com.newrelic.rpm.model.graphing.NRMetricModel;
import com.newrelic.rpm.model.graphing.TimeSlice;
import com.newrelic.rpm.model.interfaces.MetricHolder;
import com.newrelic.rpm.model.synthetics.SyntheticsLocation;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.FormatUtilsMP;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.comparator.MetricHolderDateComparator;
import com.newrelic.rpm.util.comparator.TimeSliceDateComparator;
import com.newrelic.rpm.view.charting.NRLineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apmem.tools.layouts.FlowLayout;

public class MPChartUtils {
    /**
     * Compared against CdsPresentation.getDisplay(): a series whose display equals this value is
     * stacked onto earlier area series and filled, and any other display value gives a plain
     * unfilled line.
     */
    public static final String METRIC_PRESENTATION_AREA = "area";
    public static final String METRIC_PRESENTATION_LINE = "line";
    /**
     * Exact event names matched against CdsEvent.getName(); only events whose name equals one of
     * these become vertical limit lines on the x axis.
     */
    private static final String DAYLIGHT_SAVINGS = "Daylight Saving Time";
    private static final String DEPLOYMENT = "Deployment";
    /**
     * Column names looked up with indexOf in an event's column list, giving the position of the
     * matching cell in each data row.
     */
    private static final String DESCRIPTION = "description";
    private static final String BEGIN_TIME = "begin_time";
    /**
     * Created on first use by getNRFillFormatter and then handed to every dataset that calls it,
     * so all those datasets share one instance for the life of the class.
     */
    static NRFillFormatter fillFormatter;

    /**
     * Line widths used by the CDS dataset builders; the line-chart paths set their own widths of 1
     * or 2 directly.
     */
    private static float LINE_WIDTH = 1.5f;
    private static float HIGHLIGHT_LINE_WIDTH = 1f;

    // Crash Count Chart
    public static void addDataToCrashCountChart(String title, HashMap<String, MetricHolder> values, LineChart chart) {
        // A null map leaves the chart untouched. Otherwise the chart is made static (no touch, no
        // zoom, no right axis, no grid background, no legend) with left-axis labels drawn inside
        // the plot, and is filled with one summed series from getLineDataFromTimeSliceMap.
        if (values != null) {
            chart.getLegend().setEnabled(false);
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            yAxis.setDrawGridLines(true);
            yAxis.setDrawAxisLine(false);

            yAxis.setLabelCount(5);

            YAxis yAxis2 = chart.getAxisRight();
            yAxis2.setEnabled(false);
            chart.setDrawBorders(false);
            chart.animateY(500);
            chart.setTouchEnabled(false);
            chart.setPinchZoom(false);
            chart.setDrawGridBackground(false);

            // Three extra slices pad the x range to the right with zero-valued points, spaced by
            // the gap between the first two x values, so the last real sample is not drawn at the
            // very edge of the chart.
            LineData data = getLineDataFromTimeSliceMap(values, 3);
            chart.setData(data);
            chart.invalidate();
        }
    }

    /**
     * Key filter for series: for MobileHTTPErrorRate a key passes only if it contains "HTTP", for
     * MobileNetworkFailure only if it contains "Network" (both case-sensitive), and for every
     * other graph every key passes. For example MobileHTTPErrorRate with key "Network/x" returns
     * false, while ServerCPU with the same key returns true.
     */
    private static boolean shouldProcess(GraphName graphName, String key) {
        boolean process = true;

        switch (graphName) {
            case MobileHTTPErrorRate:
                if (!key.contains("HTTP")) {
                    process = false;
                }
                break;

            // Other Metric Names could go here
            case MobileNetworkFailure:
                if (!key.contains("Network")) {
                    process = false;
                }
                break;

            default:
                break;
        }

        return process;
    }

    /**
     * Collapses all holders in the map into a single series: every slice becomes an x from its
     * begin time, and slices from any holder that share the same x are added together. The TreeMap
     * keeps x sorted, so the entries come out in time order whatever order the holders were read
     * in. For example, holder A with (10, 2) and (11, 3) and holder B with (10, 1) give entries
     * (10, 3) and (11, 3). Any exception inside the try, such as a holder without metadata or an
     * unparsable color, makes the method return an empty LineData.
     */
    @Trace
    public static LineData getLineDataFromTimeSliceMap(HashMap<String, MetricHolder> values, int extraSlices) {
        TraceMachine.enterMethod(null, "MPChartUtils#getLineDataFromTimeSliceMap", null);

        ArrayList<Entry> yValues = new ArrayList<>();
        List<String> keys = new ArrayList<>(values.keySet());
        // The loop overwrites title and color for each key, so after the reversal the values that
        // survive come from the first key in the map's own iteration order.
        Collections.reverse(keys);
        TreeMap<Float, Entry> treeMapXYValues = new TreeMap<>();
        String title = "";
        // Fallback color written without a leading "#", because the fill step further down
        // prepends one before parsing.
        String color = "00B6D8";
        float entryTime = 0.0f;

        try {
            // populate the treemap
            for (String key : keys) {
                title = values.get(key).getName();
                color = values.get(key).getMetadata().getColor();

                for (TimeSlice slice : values.get(key).getTimeslices()) {
                    entryTime = NRDateUtils.getBeginTimeMinutes(slice.getBegin());
                    // An Entry already stored for this x is changed in place, so the put that
                    // follows stores the same object again and adding a value never creates a
                    // duplicate point at one x.
                    Entry yEntry = treeMapXYValues.get(entryTime);
                    float y = 0.0f;
                    if (yEntry != null) {
                        y = (float) (yEntry.getY() + slice.getValue());
                        yEntry.setY(y);
                    } else {
                        yEntry = new Entry(entryTime, (float) slice.getValue());
                    }

                    treeMapXYValues.put(entryTime, yEntry);
                }
            }

            if (treeMapXYValues.keySet() != null && treeMapXYValues.keySet().size() > 0) {
                Float[] floats = new Float[treeMapXYValues.keySet().size()];
                treeMapXYValues.keySet().toArray(floats);

                // The padding step is the gap between the two smallest x values, and padding
                // starts from entryTime, which is the x of the last slice read rather than
                // necessarily the largest key. With x values 100 and 105, a last slice at 120 and
                // extraSlices 3, zero points are added at 125, 130 and 135. With fewer than two
                // distinct x values the second index does not exist, and the catch below returns
                // an empty LineData.
                float fudgeFactor = floats[1] - floats[0];
                //add extra slices to the chart
                for (int i = 0; i < extraSlices; i++) {
                    entryTime = entryTime + fudgeFactor;
                    Entry yEntry = new Entry(entryTime, 0f);
                    treeMapXYValues.put(entryTime, yEntry);
                }
            }

            // convert treemap values to arraylist of Entries
            if (treeMapXYValues.values() != null) {
                yValues.addAll(treeMapXYValues.values());
            }

            LineDataSet dataSet = new LineDataSet(yValues, title);

            dataSet.setLineWidth(2f);
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSet.setFillAlpha(250);

            // check for non 0 values
            if (dataSet.getYMax() > 0) {
                // The fill is drawn only when some y is above zero, so a series that is all zeros
                // stays a bare line. The stored color is bare hex, which is why "#" is prepended
                // here.
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(Color.parseColor("#" + color));
            }

            return new LineData(dataSet);
        } catch (Exception e) {
            return new LineData(); // return the empty one
        } finally {
            TraceMachine.exitMethod();
        }

    }

    /**
     * Builds a chart from a map of MetricHolders in which the special key "annotations" holds a
     * DeploymentMarkerHolder instead of a series. For the nine graph names listed below, each
     * series is added onto the running total of the series before it. The resulting sets are then
     * added in reverse, so the largest cumulative band comes first and the smaller bands are drawn
     * after it, on top. Every other graph gets one independent line per key, filled only for a
     * fixed list of graph names. Annotations become black vertical lines when the
     * deployment-marker preference is on.
     */
    @Trace
    public static void fillGraph(NRLineChart chart, GraphName graphName, HashMap<String, ? extends MetricHolder> values, Context context,
                                 GlobalPreferences globalPreferences) {
        TraceMachine.enterMethod(null, "MPChartUtils#fillGraph", null);

        // With no map nothing is drawn, but the trace entered above is still closed before
        // returning.
        if (values == null) {
            TraceMachine.exitMethod();
            return;
        }

        formatChart(graphName, chart, context);
        List<String> keys = new ArrayList<>(values.keySet());

        // Reversing the keys decides the stacking order: the first key processed forms the bottom
        // band, and each later key sits on top of it.
        Collections.reverse(keys);

        LineData lineData = new LineData();
        // The array is sized for every key, including "annotations" and keys that shouldProcess
        // filters out. Slots past iteratorValue stay null, and they are never read because both
        // add loops stop at iteratorValue.
        LineDataSet[] dataSets = new LineDataSet[keys.size()];

        int iteratorValue = 0;
        LineDataSet stackLinedataSet = null;

        if (graphName == GraphName.APPTRANS_RESPONSE ||
                graphName == GraphName.AppserverResponseTime ||
                graphName == GraphName.BrowserResponseTime ||
                graphName == GraphName.ServerNetworkIO ||
                graphName == GraphName.ServerCPU ||
                graphName == GraphName.TransAppServerResponseTime ||
                graphName == GraphName.TransBrowserResponseTime ||
                graphName == GraphName.BrowserPLTime ||
                graphName == GraphName.BrowserPLThroughput) { //do stack chart

            for (String key : keys) {
                if (!key.equals("annotations")) {
                    MetricHolder holder = values.get(key);
                    // The key is stored on the holder so that addButtons can put holder.getKey()
                    // into each button tag, and updateMetricsChartData can later use that tag key
                    // to look the holder up in the same map.
                    holder.setKey(key);

                    List<TimeSlice> timeslices = holder.getTimeslices();
                    // The holder's own slice list is sorted in place. The stack merge walks both
                    // lists with one forward cursor, so the slices must be in ascending time
                    // order.
                    Collections.sort(timeslices, new TimeSliceDateComparator());

                    // Passing the previous dataset makes this result cumulative. For example, a
                    // first series (10, 2), (11, 3) followed by a second series (10, 1), (11, 1)
                    // produces (10, 3), (11, 4) for the second dataset.
                    stackLinedataSet = populateAggregateValsforStackChart(holder.getMetadata().getUi_name(), holder.getMetadata().getColor(), timeslices, stackLinedataSet);
                    // The line color is set again through getColor(holder), which accepts a stored
                    // color with or without "#" and falls back to a default, and the fill then
                    // reuses that same color.
                    stackLinedataSet.setColor(getColor(holder));

                    // this will create the fill underneath the line.
                    stackLinedataSet.setDrawFilled(true);
                    stackLinedataSet.setFillColor(stackLinedataSet.getColor());
                    stackLinedataSet.setFillAlpha(200);
                    stackLinedataSet.setFillFormatter(getNRFillFormatter());

                    dataSets[iteratorValue++] = stackLinedataSet;
                }
            }

            // Datasets are added from the last built to the first, which puts the tallest running
            // total first in the data.
            for (int i = iteratorValue - 1; i >= 0; i--) {
                lineData.addDataSet(dataSets[i]);
            }
        } else { //Non stack chart
            for (String key : keys) {
                if (key.equals("annotations")) {
                    continue;
                }

                if (!shouldProcess(graphName, key)) {
                    continue;
                }

                MetricHolder holder = values.get(key);
                holder.setKey(key);

                List<TimeSlice> timeslices = holder.getTimeslices();

                Collections.sort(timeslices, new TimeSliceDateComparator());
                MetricMetadata metadata = holder.getMetadata();
                // The color from NRUtils.getRandomColor is used only when the holder has no
                // metadata. Otherwise the metadata color replaces it, and the legend code treats
                // that value the same way.
                String randomColor = NRUtils.getRandomColor();
                if (metadata != null) {
                    randomColor = holder.getMetadata().getColor();
                }

                // The series label is the metadata UI name when metadata exists, or the holder
                // name when it does not.
                stackLinedataSet = populateNonAggregateVals(metadata != null ? metadata.getUi_name() : holder.getName(), randomColor, timeslices);

                switch (graphName) {
                    case MobileHTTPErrorRate:
                    case MobileNetworkFailure:
                    case APPTRANS_THROUGHPUT:
                    case ServerMemory:
                    case AppserverThroughput:
                    case BrowserThroughput:
                    case TransAppServerThroughput:
                    case TransBrowserThroughput:
                    case MobileAppLaunch:
                    case MobileCrashDetail:
                        // Only the graph names listed above get a filled area under their line,
                        // closed at zero by the shared formatter; every other non-stacked graph is
                        // drawn as lines only.
                        stackLinedataSet.setDrawFilled(true);
                        stackLinedataSet.setFillColor(Color.parseColor("#" + randomColor));
                        stackLinedataSet.setFillAlpha(200);
                        stackLinedataSet.setFillFormatter(getNRFillFormatter());
                        break;
                    default:
                        break;
                }
                // Non-stacked sets are added in key order, unlike the stacked branch, which adds
                // them in reverse.
                dataSets[iteratorValue] = stackLinedataSet;
                // add this dataset object as the next set
                lineData.addDataSet(dataSets[iteratorValue++]);
            }
        }

        // Markers are added only when the map carries an "annotations" entry and the user
        // preference allows deployment markers. The entry is cast to DeploymentMarkerHolder, so
        // that key must hold that type.
        if (values.containsKey("annotations")) {
            if(globalPreferences.shouldShowDeploymentMarkers()) {
                DeploymentMarkerHolder markerHolder = (DeploymentMarkerHolder) values.get("annotations");

                List<NRAnnotation> annotations = markerHolder.getAnnotations();
                if (annotations != null) {
                    XAxis xAxis = chart.getXAxis();

                    for (NRAnnotation annotation : annotations) {

                        // Each annotation timestamp goes through the same time-to-x conversion as
                        // the data, so the marker lines up with the plotted points.
                        LimitLine ll = new LimitLine(NRDateUtils.getBeginTimeMinutes(annotation.getTimestamp()));
                        ll.setLineColor(Color.BLACK);
                        ll.setLineWidth(2f);
                        xAxis.addLimitLine(ll);
                    }
                }
            }
        }

        // The old data is cleared before the new LineData is set, and invalidate then triggers the
        // redraw.
        chart.clear();
        chart.setData(lineData);

        // update the graph
        chart.invalidate();

        TraceMachine.exitMethod();
    }

    /**
     * CDS path: styles the chart, builds datasets and legend tags from the response series, adds
     * any daylight-saving marker, and for deployment graphs adds deployment markers when the
     * preference allows. A null response returns without touching the chart.
     */
    @Trace
    public static void fillChart(NRLineChart chart, GraphName graphName, CdsResponse response, Activity activity, GlobalPreferences globalPreferences) {
        TraceMachine.enterMethod(null, "MPChartUtils#fillChart", null);

        if (response == null) {
            TraceMachine.exitMethod();
            return;
        }

        // Formatting runs before the data is set, so the axis minimum of zero and the value
        // formatter are already in place when setData recalculates the axes.
        formatChart(graphName, chart, activity);

        setCDSMetricDataAndButtons(graphName, chart, response, activity);

        addDaylightSavingsTimeEvents(chart, response);

        // The flag is reset first so that it reflects only this response; addDeploymentEvents sets
        // it to true for each marker it adds.
        chart.setHasDeploymentMarker(false);
        if (isDeploymentChart(graphName)) {
            if(globalPreferences.shouldShowDeploymentMarkers()) {
                addDeploymentEvents(chart, response);
            }
        }

        chart.invalidate();

        TraceMachine.exitMethod();
    }

    /**
     * Adds a marker for each event named "Daylight Saving Time", using only the event's first data
     * row. The x comes from that row's begin_time cell, and the label is
     * NRStringUtils.prettyLabelDST of the description cell followed by " *Daylight Saving Time".
     * The line color is the event presentation color, or black when there is no presentation.
     */
    private static void addDaylightSavingsTimeEvents(NRLineChart chart, CdsResponse response) {

        List<CdsEvent> events = null;
        if (response != null) {
            events = response.getEvents();
        }

        if (events != null && events.size() > 0 &&
                chart != null && chart.getXAxis() != null) {

            for (CdsEvent event : events) {
                if (DAYLIGHT_SAVINGS.equals(event.getName())) {
                    List<String> columns = event.getColumns();
                    List<List<Object>> data = event.getData();

                    if (columns != null && data != null) {
                        // The cells are cast: begin_time must hold a Number and description a
                        // String, each found by its column name in the event's column list.
                        final float position =
                                NRDateUtils.getBeginTimeMinutes(((Number) data.get(0).get(columns.indexOf(BEGIN_TIME))).longValue());
                        String dst_str = ((String) data.get(0).get(columns.indexOf(DESCRIPTION)));
                        StringBuilder label = new StringBuilder(NRStringUtils.prettyLabelDST(dst_str));
                        label.append(" *" + DAYLIGHT_SAVINGS);

                        LimitLine deployMarker = new LimitLine(position, label.toString());
                        deployMarker.setLineColor(Color.parseColor(
                                (event.getPresentation() != null ? event.getPresentation().getColor() : "#000000")));
                        deployMarker.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);

                        chart.getXAxis().addLimitLine(deployMarker);
                    }
                }
            }
        }
    }

    /**
     * Adds one marker per data row of every "Deployment" event. Each label has two lines: the
     * marker's time formatted as "MMM dd HH:mm" followed by " Deployment", and then the row's "id"
     * cell. Every marker added sets the chart's deployment flag.
     */
    private static void addDeploymentEvents(NRLineChart chart, CdsResponse response) {

        List<CdsEvent> events = null;
        if (response != null) {
            events = response.getEvents();
        }

        if (events != null && events.size() > 0 &&
                chart != null && chart.getXAxis() != null) {

            for (CdsEvent event : events) {
                if (DEPLOYMENT.equals(event.getName())) {
                    // The formatter uses the device's default locale and time zone. A new one is
                    // made for each event and used only within this call.
                    final SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm");
                    List<String> columns = event.getColumns();
                    List<List<Object>> data = event.getData();

                    if (columns != null && data != null) {
                        for (List<Object> row : data) { // multiple deployment events

                            final float position =
                                    NRDateUtils.getBeginTimeMinutes(((Number) row.get(columns.indexOf(BEGIN_TIME))).longValue());
                            // The label time is taken from the plotted x position converted back
                            // to milliseconds with getMillisForXVal, not from the raw begin_time,
                            // so the text matches where the line is drawn.
                            StringBuilder label = new StringBuilder(sdf.format(NRDateUtils.getMillisForXVal(position)))
                                    .append(" ")
                                    .append(DEPLOYMENT)
                                    .append("\n")
                                    .append(row.get(columns.indexOf("id")));

                            LimitLine deployMarker = new LimitLine(position, label.toString());
                            String color = event.getPresentation() != null ?
                                    event.getPresentation().getColor() : "#000000";
                            // Replacing "#" with "#BB" turns a six-digit color into an eight-digit
                            // one, and Color.parseColor reads the leading byte of that as alpha.
                            // The marker therefore comes out partly transparent.
                            color = color.replace("#", "#BB");
                            deployMarker.setLineColor(Color.parseColor(color));
                            deployMarker.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);

                            chart.getXAxis().addLimitLine(deployMarker);
                            chart.setHasDeploymentMarker(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same data and legend path as fillChart, but applies no formatting and adds no event
     * markers; formatKpiChart is the matching styling method for these charts. A null response
     * returns with the chart unchanged.
     */
    @Trace
    public static void fillKpiChart(NRLineChart chart, GraphName graphName, CdsResponse response, Activity activity) {
        TraceMachine.enterMethod(null, "MPChartUtils#fillKpiChart", null);

        if (response == null) {
            TraceMachine.exitMethod();
            return;
        }

        setCDSMetricDataAndButtons(graphName, chart, response, activity);

        // update the graph
        chart.invalidate();

        TraceMachine.exitMethod();
    }

    /**
     * Turns each CdsSeries into one LineDataSet and one MPButtonTag. The tag's index is the
     * series' position in the response, which updateCdsChartData later uses to fetch the same
     * series. Area series are stacked row by row: previous_values holds the running total for each
     * row index, so each area series is plotted as the sum of all area series read so far. For
     * example, area A with rows [2, 3] followed by area B with rows [1, 1] plots B at [3, 4].
     */
    private static void setCDSMetricDataAndButtons(GraphName graphName, NRLineChart chart, CdsResponse response, Activity activity) {

        // The error-rate graphs take a separate path that also accepts only status 200 responses
        // and draws a flat zero line when the response has no series.
        if (graphName == GraphName.AppserverErrorRate || graphName == GraphName.KPI_ERROR) {
            fillCdsErrorRateMetricDataAndButtons(graphName, chart, response, activity);
            return;
        }

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        ArrayList<ILineDataSet> stacksets = new ArrayList<>();

        List<MPButtonTag> tags = new ArrayList<>();

        if (response != null && response.getSeries() != null && response.getSeries().size() > 0) {

            int seriesSize = response.getSeries().size();
            List<List<Number>> values;

            // Running totals are sized from the first series' row count. Rows are matched by
            // position j, not by timestamp, so stacking assumes every area series lists the same
            // times in the same order.
            float[] previous_values = new float[response.getSeries().get(0).getData().size()];

            // Series
            for (int i = 0; i < seriesSize; i++) {
                CdsSeries series = response.getSeries().get(i);

                // A null series ends the loop, so any series after it get neither a dataset nor a
                // tag.
                if (series == null) {
                    break;
                }

                // Series Data
                values = series.getData();
                int values_size = values != null ? values.size() : 0;

                // Configuration for current series
                CdsPresentation presentation = series.getPresentation();
                String xAxis = presentation.getX_axis();
                String yAxis = presentation.getY_axis();
                String color = presentation.getColor();

                // Columns
                List<String> columns = series.getColumns();
                // The x and y columns are found by name for each series, so different series can
                // order their columns differently.
                int xAxisColumn = columns.indexOf(xAxis);
                int yAxisColumn = columns.indexOf(yAxis);

                ArrayList<Entry> seriesValues = new ArrayList<>();
                boolean isAreaGraph = METRIC_PRESENTATION_AREA.equals(presentation.getDisplay());

                long xValue;
                float yValue;
                Number yValueBoxed;
                Entry dataPoint;
                int j = 0;
                for (List<Number> datum : values) {
                    // Y-Axis Value
                    yValueBoxed = datum.get(yAxisColumn);

                    // A missing y value is plotted as 0 instead of leaving a gap in the line.
                    yValue = (yValueBoxed != null) ? yValueBoxed.floatValue() : 0;

                    xValue = datum.get(xAxisColumn).longValue();

                    float newValue = NRDateUtils.getBeginTimeMinutes(xValue);

                    // Data Point
                    dataPoint = new Entry(newValue, yValue);
                    dataPoint.setY(Float.valueOf(yValue));

                    // Only area series add into or update the running totals, so line series never
                    // raise the stack. For example, an area series at 2 followed by a line at 5
                    // and another area at 1 plots that second area at 3.
                    if (isAreaGraph) {
                        dataPoint.setY(previous_values[j] + yValue);
                        previous_values[j] = dataPoint.getY();
                    }

                    // Add them data point
                    seriesValues.add(dataPoint);
                    j++;
                }

                // Create the dataset
                LineDataSet dataset = new LineDataSet(seriesValues, presentation.getName());
                dataset.setLineWidth(LINE_WIDTH);
                dataset.setHighlightLineWidth(HIGHLIGHT_LINE_WIDTH);
                dataset.setDrawVerticalHighlightIndicator(true);
                dataset.setDrawHorizontalHighlightIndicator(false);
                // Recalculates the dataset's minimum and maximum from the entries it was built
                // with, before the drawing options are set.
                dataset.notifyDataSetChanged();
                dataset.setDrawCircles(false);
                dataset.setDrawValues(false);

                if (isAreaGraph) {
                    dataset.setDrawFilled(true);
                } else {
                    dataset.setDrawFilled(false);
                }
                dataset.setLabel(presentation.getName());
                dataset.setFillAlpha(200);
                // The presentation color is parsed as given, so CDS colors must already include
                // "#", unlike holder colors, which are stored as bare hex.
                dataset.setFillColor(Color.parseColor(color));
                dataset.setColor(Color.parseColor(color));
                dataset.setHighLightColor(ContextCompat.getColor(activity, R.color.colorChartFontPrimary));

                if (isAreaGraph) {
                    stacksets.add(dataset);
                } else {
                    sets.add(dataset);
                }

                MPButtonTag sTag = new MPButtonTag(i, true, dataset.getLabel(), graphName, color);
                tags.add(sTag);
            }
        }

        // When any area set exists, the area sets are reversed so the largest running total is
        // drawn first and underneath the others. The whole tag list, line tags included, is
        // reversed with them, and updateCdsChartData relies on this when it reverses the tags
        // back.
        if (stacksets.size() > 0) { // only if we have stacked
            Collections.reverse(stacksets);
            Collections.reverse(tags);
        }

        // merge
        ArrayList<ILineDataSet> newSet = new ArrayList<>();
        // Area sets go in before line sets, so lines are drawn on top of the filled areas.
        newSet.addAll(stacksets);
        newSet.addAll(sets);

        // Create Line Data
        LineData lineData = null;
        // When nothing was built the chart is given null data. In every case the tags are stored
        // on the chart, where addButtons and updateCdsChartData read them back.
        if (newSet.size() > 0) {
            lineData = new LineData(newSet);
        }
        if (stacksets.size() == 0 && lineData != null) {
            // lets add one hidden set just to give us a fill to leverage
            lineData.notifyDataChanged();
        }

        // Update chart
        chart.setData(lineData);
        // attach the buttons and the series
        chart.setButtons(tags);
    }

    /**
     * Applies the same series-to-dataset conversion and stacking as setCDSMetricDataAndButtons,
     * but only to responses with status code 200. A null response, a null series list or any other
     * status builds nothing, and the chart ends up with null data and an empty tag list.
     */
    private static void fillCdsErrorRateMetricDataAndButtons(GraphName graphName, NRLineChart chart, CdsResponse response, Activity activity) {

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        ArrayList<ILineDataSet> stacksets = new ArrayList<>();

        List<MPButtonTag> tags = new ArrayList<>();

        // An empty series list does not leave the chart blank here; the else branch below draws a
        // flat placeholder across the requested time window instead.
        if(response != null &&
                response.getSeries() != null &&
                response.getStatusCode() == 200 ) {
            if (response.getSeries().size() > 0) {

                int seriesSize = response.getSeries().size();
                List<List<Number>> values;

                float[] previous_values = new float[response.getSeries().get(0).getData().size()];

                // Series
                for (int i = 0; i < seriesSize; i++) {
                    CdsSeries series = response.getSeries().get(i);

                    if (series == null) {
                        break;
                    }

                    // Series Data
                    values = series.getData();
                    int values_size = values != null ? values.size() : 0;

                    // Configuration for current series
                    CdsPresentation presentation = series.getPresentation();
                    String xAxis = presentation.getX_axis();
                    String yAxis = presentation.getY_axis();
                    String color = presentation.getColor();

                    // Columns
                    List<String> columns = series.getColumns();
                    int xAxisColumn = columns.indexOf(xAxis);
                    int yAxisColumn = columns.indexOf(yAxis);

                    ArrayList<Entry> seriesValues = new ArrayList<>();
                    boolean isAreaGraph = METRIC_PRESENTATION_AREA.equals(presentation.getDisplay());

                    long xValue;
                    float yValue;
                    Number yValueBoxed;
                    Entry dataPoint;
                    int j = 0;
                    for (List<Number> datum : values) {
                        // Y-Axis Value
                        yValueBoxed = datum.get(yAxisColumn);

                        yValue = (yValueBoxed != null) ? yValueBoxed.floatValue() : 0;

                        xValue = datum.get(xAxisColumn).longValue();

                        float newValue = NRDateUtils.getBeginTimeMinutes(xValue);

                        // Data Point
                        dataPoint = new Entry(newValue, yValue);
                        dataPoint.setY(Float.valueOf(yValue));

                        if (isAreaGraph) {
                            dataPoint.setY(previous_values[j] + yValue);
                            previous_values[j] = dataPoint.getY();
                        }

                        // Add them data point
                        seriesValues.add(dataPoint);
                        j++;
                    }

                    // Create the dataset
                    LineDataSet dataset = new LineDataSet(seriesValues, presentation.getName());
                    dataset.setLineWidth(LINE_WIDTH);
                    dataset.setHighlightLineWidth(HIGHLIGHT_LINE_WIDTH);
                    dataset.setDrawVerticalHighlightIndicator(true);
                    dataset.setDrawHorizontalHighlightIndicator(false);
                    dataset.notifyDataSetChanged();
                    dataset.setDrawCircles(false);
                    dataset.setDrawValues(false);

                    if (isAreaGraph) {
                        dataset.setDrawFilled(true);
                    } else {
                        dataset.setDrawFilled(false);
                    }
                    dataset.setLabel(presentation.getName());
                    dataset.setFillAlpha(200);
                    dataset.setFillColor(Color.parseColor(color));
                    dataset.setColor(Color.parseColor(color));
                    dataset.setHighLightColor(ContextCompat.getColor(activity, R.color.colorChartFontPrimary));

                    if (isAreaGraph) {
                        stacksets.add(dataset);
                    } else {
                        sets.add(dataset);
                    }

                    MPButtonTag sTag = new MPButtonTag(i, true, dataset.getLabel(), graphName, color);
                    tags.add(sTag);
                }
            } else { //Empty data set
                // The window is rebuilt from the request body that came back with the response: it
                // runs from end_time minus duration up to end_time.
                CdsMetricRequestBody cdsRequestBody = response.getRequestBody();

                long endTime = cdsRequestBody.getEnd_time();
                long startTime = endTime - cdsRequestBody.getDuration();

                ArrayList<Entry> yValues = new ArrayList<>();

                // One zero point is added per 60000 units, from the start up to but not including
                // the end. For example, a duration of 3,600,000 gives 60 points.
                for (long i = startTime; i < endTime; i += 60000) {
                    float xValue = NRDateUtils.getBeginTimeMinutes(i);
                    yValues.add(new Entry(xValue, 0f));
                }

                LineDataSet dataset = new LineDataSet(yValues, "All errors");
                dataset.setLineWidth(LINE_WIDTH);
                dataset.setHighlightLineWidth(HIGHLIGHT_LINE_WIDTH);
                dataset.setDrawVerticalHighlightIndicator(true);
                dataset.setDrawHorizontalHighlightIndicator(false);
                dataset.notifyDataSetChanged();
                dataset.setDrawCircles(false);
                dataset.setDrawValues(false);

                dataset.setDrawFilled(false);
                dataset.setLabel("All errors");
                dataset.setFillAlpha(200);
                // The same fixed color string is placed on the tag, so the legend circle matches
                // the line.
                dataset.setColor(Color.parseColor("#19b3d5"));
                dataset.setHighLightColor(ContextCompat.getColor(activity, R.color.colorChartFontPrimary));

                sets.add(dataset);
                MPButtonTag sTag = new MPButtonTag(0, true, dataset.getLabel(), graphName, "#19b3d5");
                tags.add(sTag);
            }
        }

        if (stacksets.size() > 0) { // only if we have stacked
            Collections.reverse(stacksets);
            Collections.reverse(tags);
        }

        // merge
        ArrayList<ILineDataSet> newSet = new ArrayList<>();
        newSet.addAll(stacksets);
        newSet.addAll(sets);

        // Create Line Data
        LineData lineData = null;
        if (newSet.size() > 0) {
            lineData = new LineData(newSet);
        }
        if (stacksets.size() == 0 && lineData != null) {
            // lets add one hidden set just to give us a fill to leverage
            lineData.notifyDataChanged();
        }

        // Update chart
        chart.setData(lineData);
        // attach the buttons and the series
        chart.setButtons(tags);
    }

    /**
     * Applies the shared styling for metric graphs: no legend, no drag, zoom or touch, right axis
     * off, and the left axis drawn inside the plot from zero with the top label shown. The value
     * formatter comes from FormatUtilsMP for the given graph name. Apdex graphs also get a shader
     * set on one of the chart's paints. The same chart is returned so the call can be chained.
     */
    public static LineChart formatChart(GraphName graphName, LineChart barLineChartBase, Context context) {
        if (graphName == GraphName.AppserverApdex ||
                graphName == GraphName.BrowserApdex ||
                graphName == GraphName.TransAppServerApdex ||
                graphName == GraphName.TransBrowserApdex ||
                graphName == GraphName.BrowserPLApdex) {
            barLineChartBase.getPaint(4).setShader(FormatUtilsMP.getApDexShaderMP(barLineChartBase, context));
        }

        barLineChartBase.getLegend().setEnabled(false);

        // Turn off drag
        barLineChartBase.setDragEnabled(false);
        barLineChartBase.setPinchZoom(false);
        barLineChartBase.setTouchEnabled(false);

        barLineChartBase.getAxisRight().setEnabled(false);

        // Set Left Axe overrides
        YAxis yAxisLeft = barLineChartBase.getAxisLeft();
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawTopYLabelEntry(true); // Add it on the top to show users that this graph cares about time
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxisLeft.setValueFormatter(FormatUtilsMP.getGraphRangeFormatter(graphName));
        // Pinning the minimum at zero keeps every chart's baseline at zero, which is also where
        // the shared fill formatter closes its fills.
        yAxisLeft.setAxisMinimum(0);

        barLineChartBase.setHardwareAccelerationEnabled(false);

        return barLineChartBase;
    }

    /**
     * Builds one unfilled line with entries in slice order: x is the slice's begin time converted
     * to a position and y is its value. The color is expected as bare hex, and a null color falls
     * back to NRUtils.getRandomColor. Because the method is static synchronized, it shares the
     * class lock with populateAggregateValsforStackChart and setupSparkChart.
     */
    @Trace
    public static synchronized LineDataSet populateNonAggregateVals(String title, String color, List<TimeSlice> slices) {

        TraceMachine.enterMethod(null, "MPChartUtils#populateNonAggregateVals", null);

        // The slice list must not be null; its size is read before any entry is built.
        List<Entry> yValues = new ArrayList<>(slices.size());

        int size = slices.size();
        for (int i = 0; i < size; i++) {
            float xValue = NRDateUtils.getBeginTimeMinutes(slices.get(i).getBegin());
            Entry point = new Entry(xValue, (float) slices.get(i).getValue());
            yValues.add(point);
        }

        LineDataSet lineDataSet = new LineDataSet(yValues, title);

        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(1f);
        if (color == null) {
            color = NRUtils.getRandomColor();
        }
        lineDataSet.setColor(Color.parseColor("#" + color));

        TraceMachine.exitMethod();
        return lineDataSet;
    }

    /**
     * Returns a new dataset in which each slice's y is its value plus the y already present at the
     * same x in stackedDataSet, the running stack, or just its own value when the stack has no
     * point there. A single cursor, currentPosition, walks the stack forward, so both lists must
     * be in ascending x order. For example, a stack (10, 2), (11, 3), (12, 1) merged with slices
     * at 11 (value 4) and 12 (value 1) gives (11, 7) and (12, 2). Stack points at other times are
     * dropped.
     */
    @Trace
    public static synchronized LineDataSet populateAggregateValsforStackChart(String title, String color, List<TimeSlice> slices, LineDataSet stackedDataSet) {
        TraceMachine.enterMethod(null, "MPChartUtils#populateAggregateValsforStackChart", null);
        // Stack chart
        if (slices == null) {
            // A null slice list returns an empty, unlabeled dataset, and the stack passed in is
            // discarded, so any series after this one starts its stack again from zero.
            ArrayList<Entry> yValues = new ArrayList<>();
            LineDataSet lineDataSet = new LineDataSet(yValues, "");
            TraceMachine.exitMethod();
            return lineDataSet;
        }

        // The first series has no stack yet, so an empty one stands in and every slice keeps its
        // own value.
        if (stackedDataSet == null) {
            ArrayList<Entry> yValues = new ArrayList<>();
            stackedDataSet = new LineDataSet(yValues, "");
        }

        int currentPosition = 0;
        ArrayList<Entry> yValues = new ArrayList<>();

        for (TimeSlice slice : slices) {
            float xValue = NRDateUtils.getBeginTimeMinutes(slice.getBegin());
            // When the stack is used up, this placeholder has the slice's own x and a y of 0, so
            // the equal branch simply adds zero to the slice's value.
            Entry point = new Entry(xValue, 0); // lets build temp point in case we need
            // check for any past data
            if (stackedDataSet.getValues().size() > currentPosition) {
                point = stackedDataSet.getValues().get(currentPosition);
            }
            float oldXValue = point.getX();

            // insert it here
            if (oldXValue == xValue) {
                // An exact match consumes that stack point, so the next slice compares against the
                // following one.
                currentPosition++;
                float newYValue = (float) (point.getY() + slice.getValue());
                Entry tempPoint = new Entry(xValue, newYValue);
                yValues.add(tempPoint);
            } else if (oldXValue < xValue) {
                // loop thru until we find it.
                while (stackedDataSet.getValues().size() > currentPosition && point.getX() < xValue) {
                    // Advances past every stack point that lies before this slice, and stops
                    // either on a match or on the first point later than the slice.
                    point = stackedDataSet.getValues().get(currentPosition);
                    currentPosition++;
                }

                // After the scan, a matching x adds the stacked y to the slice's value. For
                // example, with the stack at (10, 2), (11, 3) and a slice at 11, the scan stops on
                // (11, 3) and the slice value is added to 3.
                if (point.getX() == xValue) {
                    float newYValue = (float) (point.getY() + slice.getValue());
                    Entry tempPoint = new Entry(xValue, newYValue);
                    yValues.add(tempPoint);
                } else {
                    // The stack has no point at exactly this time, so the slice is plotted with
                    // its own value and is not stacked.
                    float newYValue = (float) slice.getValue();
                    Entry tempPoint = new Entry(xValue, newYValue);
                    yValues.add(tempPoint);
                }

            } else {
                // The stack point lies after this slice, so the slice is plotted alone and the
                // cursor stays where it is for the next slice.
                float newYValue = (float) slice.getValue();
                Entry tempPoint = new Entry(xValue, newYValue);
                yValues.add(tempPoint);
            }
        }

        if (color == null) {
            color = NRUtils.getRandomColor();
        }

        // "#" is prepended here, so colors passed in must be bare hex.
        int runningColor = Color.parseColor("#" + color);

        // could probably just go ahead and reset the values vs. creating new and retransferring
        stackedDataSet = new LineDataSet(yValues, title);

        // The result is always a new dataset; the stack passed in is left as it was and is only
        // read.
        stackedDataSet.setDrawCircles(false);
        stackedDataSet.setDrawValues(false);
        stackedDataSet.setLineWidth(1f);
        stackedDataSet.setDrawFilled(true);

        stackedDataSet.setFillColor(runningColor);

        stackedDataSet.setFillAlpha(255);

        stackedDataSet.setColor(runningColor);

        TraceMachine.exitMethod();
        return stackedDataSet;
    }

    /**
     * Rebuilds the legend from the map, making one button per key except "annotations" and any key
     * that shouldProcess rejects. Each button shows the series name next to a circle in the series
     * color and carries an MPButtonTag with index 0 and the holder's key. Those keys come from the
     * setKey calls in fillGraph, and updateMetricsChartData uses them to find each holder again.
     */
    public static void addButtons(GraphName graphName, FlowLayout buttonLayout, HashMap<String, ? extends MetricHolder> values, View.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(buttonLayout.getContext());
        //removing all subviews.
        buttonLayout.removeAllViews();

        final Set<String> valuesKeys = values.keySet();
        for (String key : valuesKeys) {

            if ("annotations".equals(key)) {
                continue;
            }

            if (!shouldProcess(graphName, key)) {
                continue;
            }

            MetricHolder holder = values.get(key);
            TextView button = (TextView) inflater.inflate(R.layout.view_chart_button, buttonLayout, false);
            final String uiName = holder.getMetadata().getUi_name();
            // A name starting with "AWS_" is replaced by the label of the matching entry in the
            // application's location map, so that entry must exist.
            if (uiName.startsWith("AWS_")) {
                final NewRelicApplication nrApp = NewRelicApplication.getInstance();
                final SyntheticsLocation location = nrApp.getLocations().get(uiName);
                button.setText(location.getLabel());
            } else {
                button.setText(uiName);
            }

            // do some sizing for better screen real estate
            if (valuesKeys.size() == 1) {
                // A lone button is stretched across the whole row. The size check counts every
                // key, including "annotations" and filtered keys.
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                button.setLayoutParams(params);
            }

            // The stored color may or may not start with "#"; either form is normalized so the
            // circle parses it the same way.
            String color = holder.getMetadata().getColor() == null ? NRUtils.getRandomColor() : holder.getMetadata().getColor();
            // add the hash back if we need
            if (!color.startsWith("#")) {
                color = "#" + color;
            }

            // The circle size comes from a dimension resource in pixels and is truncated to an
            // int.
            float dip24 = buttonLayout.getContext().getResources().getDimension(R.dimen.dia_legend_circle);

            ShapeDrawable circle = drawCircle((int) dip24, (int) dip24, color);

            button.setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);
            button.setOnClickListener(listener);

            // The tag starts out visible. The update methods skip any tag whose shouldBeVisible
            // returns false, so toggling it controls which series are redrawn.
            button.setTag(new MPButtonTag(0, true, holder.getKey(), graphName, color));

            buttonLayout.addView(button);

        }
    }

    /**
     * Builds the legend for a list of NRMetricHolder, taking the name and color from the first
     * model of each holder. Each tag's index is the holder's position in the list, which
     * updateOldMetricChartData later passes to metricsList.get. The tags are returned in list
     * order.
     */
    public static ArrayList<MPButtonTag> addButtons(GraphName graphName, FlowLayout layout, List<NRMetricHolder> values, View.OnClickListener listener) {
        ArrayList<MPButtonTag> tagList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());

        //removing all subviews.
        layout.removeAllViews();
        int index = 0;
        for (NRMetricHolder holder : values) {
            // Every holder must contain at least one model, since the first one is read without a
            // check.
            NRMetricModel model = holder.getMetrics().get(0);

            TextView button = (TextView) inflater.inflate(R.layout.view_chart_button, layout, false);
            String uiName = model.getUi_name();

            if (uiName.startsWith("AWS_")) {
                final NewRelicApplication nrApp = NewRelicApplication.getInstance();
                final SyntheticsLocation location = nrApp.getLocations().get(uiName);
                button.setText(location.getLabel());
            } else {
                button.setText(uiName);
            }

            // do some sizing for better screen real estate
            if (values.size() == 1) {
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                button.setLayoutParams(params);
            }

            String color = model.getColor() == null ? NRUtils.getRandomColor() : model.getColor();
            // add the hash back if we need
            if (!color.startsWith("#")) {
                color = "#" + color;
            }

            float dip24 = layout.getContext().getResources().getDimension(R.dimen.dia_legend_circle);
            // The same tag object is set on the button and returned in the list, so toggling
            // visibility through either one changes both.
            final MPButtonTag tag = new MPButtonTag(index, true, uiName, graphName, color);

            ShapeDrawable circle = drawCircle((int) dip24, (int) dip24, color);
            button.setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);
            button.setOnClickListener(listener);
            button.setTag(tag);

            tagList.add(tag);
            layout.addView(button);
            index++;
        }

        return tagList;
    }

    /**
     * Builds the legend from the chart itself. It reuses the tags stored on the chart, which
     * setCDSMetricDataAndButtons provides, and only when there are none does it make new tags from
     * the datasets' labels and colors and store them on the chart. When the chart has no data, the
     * layout is hidden and the stored tags are cleared.
     */
    public static void addButtons(GraphName graphName, FlowLayout layout, NRLineChart chart, View.OnClickListener listener) {
        LineData data = chart.getData();
        if (data == null || layout == null || chart == null) {
            layout.setVisibility(View.GONE);
            chart.setButtons(null);
            return;
        }

        //removing all subviews.
        layout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(layout.getContext());

        float dip24 = layout.getContext().getResources().getDimension(R.dimen.dia_legend_circle);

        // Stored tags already carry their own index, label and "#"-style color, so no new tags are
        // made and the layout's visibility is left unchanged.
        if (chart.getButtons() != null) {
            for (MPButtonTag tag : chart.getButtons()) {
                TextView button = (TextView) inflater.inflate(R.layout.view_chart_button, layout, false);
                button.setText(tag.getKey());

                ShapeDrawable circle = drawCircle((int) dip24, (int) dip24, tag.getColor());
                button.setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);
                button.setOnClickListener(listener);

                button.setTag(tag);
                layout.addView(button);
            }
        } else {
            List<MPButtonTag> tags = new ArrayList<>();
            layout.setVisibility(View.VISIBLE);
            List<ILineDataSet> dataSets = data.getDataSets();

            int index = 0;
            for (ILineDataSet set : dataSets) {
                // The tag stores the packed color int as decimal text, not in "#" form, so
                // anything that parses it as a color string will not get this value.
                MPButtonTag tag = new MPButtonTag(index, true, set.getLabel(), graphName, String.valueOf(set.getColor()));

                TextView button = (TextView) inflater.inflate(R.layout.view_chart_button, layout, false);
                button.setText(set.getLabel());

                // The circle is drawn with the int overload, which takes the packed color
                // directly, so the decimal text on the tag is never parsed here.
                ShapeDrawable circle = drawCircle((int) dip24, (int) dip24, set.getColor());
                button.setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);
                button.setOnClickListener(listener);

                button.setTag(tag);
                tags.add(tag);

                layout.addView(button);
                index++;
            }

            // add the ButtonTags so we can reference the new stuff
            chart.setButtons(tags);
        }
    }

    /**
     * Rebuilds a CDS chart using only the tags marked visible, with each tag's index selecting its
     * series in the new response. Area series are stacked again from zero, so hiding a lower band
     * moves the bands above it down. Nothing happens unless the chart already has data and stored
     * buttons, and an empty response leaves the chart as it is. The caller's tag list is reversed
     * in place while the method runs and reversed back before it is stored.
     */
    @Trace
    public static void updateCdsChartData(Context context, CdsResponse response, GraphName graphName, List<MPButtonTag> tags, NRLineChart chart) {
        TraceMachine.enterMethod(null, "MPChartUtils#updateCdsChartData", null);
        // check for chart data
        if (chart == null || chart.getData() == null || chart.getButtons() == null) {
            // The trace is closed on this early return as well as at the end of the method.
            TraceMachine.exitMethod();
            return;
        }

        if (response != null && response.getSeries() != null && response.getSeries().size() > 0) {
            //we are updating data, not always a bad idea to wipe it
            chart.clear();
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            ArrayList<ILineDataSet> stacksets = new ArrayList<>();

            // forced to reverse the list to be in proper order from mapping <key, index of series>
            Collections.reverse(tags);

            // The running totals start fresh on every update, so hidden area series are left out
            // of the sums. For example, with areas [2], [1] and [4] and the middle one hidden, the
            // others plot at 2 and 6 instead of 2, 3 and 7.
            float[] previous_values = new float[response.getSeries().get(0).getData().size()];

            CdsSeries sTag = new CdsSeries();

            for (MPButtonTag tag : tags) {
                if (!tag.shouldBeVisible()) {
                    continue;
                }
                // Set the series name based on tag
                sTag.setName(tag.getKey());

                // Get series based on tag
                CdsSeries series = response.getSeries().get(tag.getIndex());
                // A null series stops processing of the remaining tags, but the method still
                // continues to build and set the data from what it has.
                if (series == null) {
                    break;
                }

                // Series Data
                List<List<Number>> values = series.getData();
                int values_size = values != null ? values.size() : 0;

                // Configuration for current series
                CdsPresentation presentation = series.getPresentation();
                String xAxis = presentation.getX_axis();
                String yAxis = presentation.getY_axis();
                String color = presentation.getColor();

                // Columns
                List<String> columns = series.getColumns();
                int xAxisColumn = columns.indexOf(xAxis);
                int yAxisColumn = columns.indexOf(yAxis);

                ArrayList<Entry> seriesValues = new ArrayList<>();
                boolean isAreaGraph = METRIC_PRESENTATION_AREA.equals(presentation.getDisplay());

                long xValue;
                float yValue;
                Number yValueBoxed;
                Entry dataPoint;
                int j = 0;
                for (List<Number> datum : values) {
                    // Y-Axis Value
                    yValueBoxed = datum.get(yAxisColumn);
                    yValue = (yValueBoxed != null) ? yValueBoxed.floatValue() : 0;

                    xValue = datum.get(xAxisColumn).longValue();

                    float newValue = NRDateUtils.getBeginTimeMinutes(xValue);

                    // Data Point
                    dataPoint = new Entry(newValue, yValue);
                    dataPoint.setY(Float.valueOf(yValue));

                    if (isAreaGraph) {
                        dataPoint.setY(previous_values[j] + yValue);
                        previous_values[j] = dataPoint.getY();
                    }

                    // Add them data point
                    seriesValues.add(dataPoint);
                    j++;
                }

                // Create the dataset
                LineDataSet dataset = new LineDataSet(seriesValues, presentation.getName());

                dataset.setLineWidth(LINE_WIDTH);
                dataset.setHighlightLineWidth(HIGHLIGHT_LINE_WIDTH);
                dataset.setDrawVerticalHighlightIndicator(true);
                dataset.setDrawHorizontalHighlightIndicator(false);
                dataset.notifyDataSetChanged();
                dataset.setDrawCircles(false);
                dataset.setDrawValues(false);

                if (isAreaGraph) {
                    dataset.setDrawFilled(true);
                } else {
                    dataset.setDrawFilled(false);
                }
                dataset.setLabel(presentation.getName());
                dataset.setFillAlpha(200);
                dataset.setFillColor(Color.parseColor(color));
                dataset.setColor(Color.parseColor(color));
                dataset.setHighLightColor(ContextCompat.getColor(context, R.color.colorChartFontPrimary));

                if (isAreaGraph) {
                    stacksets.add(dataset);
                } else {
                    sets.add(dataset);
                }
            }

            if (stacksets.size() > 0) { // only if we have stacked
                // Area sets are reversed after building, matching the order
                // setCDSMetricDataAndButtons used, so the largest total is drawn first.
                Collections.reverse(stacksets);
            }

            // merge
            ArrayList<ILineDataSet> newSet = new ArrayList<>();
            newSet.addAll(stacksets);
            newSet.addAll(sets);

            // Create Line Data
            LineData lineData = new LineData(newSet);

            // Unlike setCDSMetricDataAndButtons, the LineData is always created here, even when
            // every tag is hidden and the set list is empty.
            if (stacksets.size() == 0) {
                // lets add one hidden set just to give us a fill to leverage
                lineData.notifyDataChanged();
            }

            // reverse the tags again since we flip it on origin
            Collections.reverse(tags);

            // Update chart
            chart.setData(lineData);
            // attach the buttons and the series
            chart.setButtons(tags);
            // bring the thing back into focus
            chart.invalidate();
        }

        TraceMachine.exitMethod();
    }

    /**
     * Picks the inner map stored under the graph enum constant's name and rebuilds from it; a null
     * outer map skips the update entirely.
     */
    @Trace
    public static void updateChartData(GraphName graphName,
                                       ViewGroup buttonsLayout,
                                       BarLineChartBase chart,
                                       HashMap<String, HashMap<String, ? extends MetricHolder>> metricmap) {
        TraceMachine.enterMethod(null, "MPChartUtils#updateChartData", null);

        if (metricmap != null) {
            updateMetricsChartData(graphName, buttonsLayout, chart, metricmap.get(graphName.name()));
        }

        TraceMachine.exitMethod();
    }

    /**
     * Rebuilds a MetricHolder chart from the legend buttons in buttonLayout: each visible tag's
     * key selects a holder from the map, and tags whose key is not in the map are skipped. The
     * stacked graph names recompute their running sums over only the visible series. Nothing
     * happens unless the chart already has data. No invalidate is called here.
     */
    @Trace
    public static void updateMetricsChartData(GraphName graphName,
                                             ViewGroup buttonLayout,
                                             BarLineChartBase chart,
                                             HashMap<String, ? extends MetricHolder> metricmap) {
        TraceMachine.enterMethod(null, "MPChartUtils#updateMetricsChartData", null);
        // check for chart data
        if (chart == null || chart.getData() == null) {
            TraceMachine.exitMethod();
            return;
        }

        LineData data = new LineData();

        ArrayList<MPButtonTag> tags = new ArrayList<>();
        LineDataSet lineDataset = null;

        int iteratorValue = 0;
        // There is one array slot per child view, which is enough because each tagged child gives
        // at most one dataset.
        int totalChildCount = buttonLayout.getChildCount();
        LineDataSet[] datasets = new LineDataSet[totalChildCount];

        // need to retrieve the tags so we can update them
        for (int i = 0; i < totalChildCount; i++) {
            View child = buttonLayout.getChildAt(i);
            if (child != null) {
                // we now have the TextView based button
                if (child.getTag() != null) {
                    // Every tagged child must carry an MPButtonTag; children without a tag are
                    // skipped.
                    MPButtonTag tag = (MPButtonTag) child.getTag();
                    tags.add(tag);
                }
            }
        }

        // Same nine stacked graph names as the map-based fillGraph, listed in a different order.
        if (graphName == GraphName.APPTRANS_RESPONSE ||
                graphName == GraphName.AppserverResponseTime ||
                graphName == GraphName.BrowserPLTime ||
                graphName == GraphName.BrowserPLThroughput ||
                graphName == GraphName.BrowserResponseTime ||
                graphName == GraphName.TransAppServerResponseTime ||
                graphName == GraphName.TransBrowserResponseTime ||
                graphName == GraphName.ServerCPU ||
                graphName == GraphName.ServerNetworkIO) { //do stack chart
            // must reverse the tags in this case since we iterate over the metric norm
            Collections.reverse(tags);

            // The buttons were created in map order, and reversing them gives the same order
            // fillGraph uses after reversing its keys, so the bands stack the same way as in the
            // first drawing.
            for (MPButtonTag tag : tags) {
                if (!tag.shouldBeVisible()) { // ignore this tag
                    continue;
                }
                MetricHolder holder = metricmap.get(tag.getKey());
                if (holder == null) {
                    continue;
                }

                List<TimeSlice> timeslices = holder.getTimeslices();

                // Unlike fillGraph, the slices are not sorted here; the merge still needs them in
                // ascending time order.
                lineDataset = populateAggregateValsforStackChart(holder.getMetadata().getUi_name(), holder.getMetadata().getColor(), timeslices, lineDataset);
                lineDataset.setColor(getColor(holder));
                lineDataset.setDrawFilled(true);
                lineDataset.setFillColor(lineDataset.getColor());
                lineDataset.setFillAlpha(200);
                lineDataset.setFillFormatter(getNRFillFormatter());

                datasets[iteratorValue++] = lineDataset;
            }

            for (int i = iteratorValue - 1; i >= 0; i--) {
                data.addDataSet(datasets[i]);
            }

            // The stacked branch sets the new data without clearing first, while the non-stacked
            // branch below clears and then sets.
            chart.setData(data);

            TraceMachine.exitMethod();
            return;
        }

        // REVERSE
        Collections.reverse(tags);

        for (MPButtonTag tag : tags) {
            if (!tag.shouldBeVisible()) {
                continue;
            }

            MetricHolder holder = metricmap.get(tag.getKey());
            if (holder == null) {
                continue;
            }

            List<TimeSlice> timeslices = holder.getTimeslices();

            lineDataset = populateNonAggregateVals(holder.getMetadata().getUi_name(), holder.getMetadata().getColor(), timeslices);

            switch (graphName) {
                case MobileHTTPErrorRate:
                case MobileNetworkFailure:
                case APPTRANS_THROUGHPUT:
                case ServerMemory:
                case AppserverThroughput:
                case BrowserThroughput:
                case TransAppServerThroughput:
                case TransBrowserThroughput:
                case MobileAppLaunch:
                case MobileCrashDetail:
                    lineDataset.setDrawFilled(true);
                    // "#" is prepended to the metadata color here, so it must be stored as bare
                    // hex; getColor(holder), used in the stacked branch, accepts either form.
                    lineDataset.setFillColor(Color.parseColor("#" + holder.getMetadata().getColor()));
                    lineDataset.setFillAlpha(200);
                    lineDataset.setFillFormatter(getNRFillFormatter());
                    break;
                default:
                    break;
            }
            datasets[iteratorValue++] = lineDataset;
        }

        for (int i = iteratorValue - 1; i >= 0; i--) {
            data.addDataSet(datasets[i]);
        }

        // make sure we update the chart now
        chart.clear();
        chart.setData(data);

        TraceMachine.exitMethod();
    }

    /**
     * Resolves a holder's color, accepting it with or without "#". A fixed default is used when
     * the holder, its metadata or the color is missing.
     */
    private static int getColor(MetricHolder holder) {
        String color = "#042499";
        if (holder != null && holder.getMetadata() != null && holder.getMetadata().getColor() != null) {
            color = holder.getMetadata().getColor().contains("#") ? holder.getMetadata().getColor() : "#" + holder.getMetadata().getColor();
        }

        return Color.parseColor(color);
    }

    /**
     * Builds a chart from a list of NRMetricHolder, each a list of NRMetricModel points for one
     * series. The same nine graph names are stacked through the list-based merge, and the other
     * graphs get independent lines with fills for a fixed set of names. In both branches the
     * datasets are added in reverse list order. A null list returns with the chart unchanged.
     */
    public static void fillGraph(LineChart chart, GraphName graphName, List<NRMetricHolder> metricsList, Context context) {
        TraceMachine.enterMethod(null, "MPChartUtils#fillGraph", null);

        // Writes the graph name through NRConfig.logMsg each time this method runs.
        NRConfig.logMsg("IN V1 STRUCTURE GRAPH METHOD : " + graphName.toString());

        if (metricsList == null) {
            TraceMachine.exitMethod();
            return;
        }

        formatChart(graphName, chart, context);

        LineData lineData;

        int iteratorValue = 0;
        LineDataSet stackLinedataSet = null;

        // There is one slot per holder, and every holder produces a dataset, so the array is
        // always fully used.
        LineDataSet[] datasets = new LineDataSet[metricsList.size()];

        if (graphName == GraphName.APPTRANS_RESPONSE ||
                graphName == GraphName.AppserverResponseTime ||
                graphName == GraphName.BrowserResponseTime ||
                graphName == GraphName.ServerNetworkIO ||
                graphName == GraphName.ServerCPU ||
                graphName == GraphName.TransAppServerResponseTime ||
                graphName == GraphName.TransBrowserResponseTime ||
                graphName == GraphName.BrowserPLTime ||
                graphName == GraphName.BrowserPLThroughput) { //do stack chart

            for (NRMetricHolder holder : metricsList) {
                List<NRMetricModel> metrics = holder.getMetrics();

                // The list-based overload reads the x position from each model's domain value
                // rather than its begin time, but uses the same cursor merge.
                stackLinedataSet = populateAggregateValsforStackChart(metrics, stackLinedataSet);
                stackLinedataSet.setColor(getColor(metrics));

                // this will create the fill underneath the line.
                stackLinedataSet.setDrawFilled(true);
                stackLinedataSet.setFillColor(stackLinedataSet.getColor());
                stackLinedataSet.setFillAlpha(200);
                stackLinedataSet.setFillFormatter(getNRFillFormatter());

                datasets[iteratorValue] = stackLinedataSet;
                iteratorValue++;
            }

            lineData = new LineData();
            for (int i = iteratorValue - 1; i >= 0; i--) {
                lineData.addDataSet(datasets[i]);
            }
        } else { //Non stack chart
            for (NRMetricHolder holder : metricsList) {
                List<NRMetricModel> metrics = holder.getMetrics();

                // populateValsForChart sorts the holder's models in place, and getColor then reads
                // the first model of the sorted list.
                LineDataSet lineDataset = populateValsForChart(metrics);
                lineDataset.setColor(getColor(metrics));

                switch (graphName) {
                    case MobileHTTPErrorRate:
                    case MobileNetworkFailure:
                    case ServerMemory:
                    case AppserverThroughput:
                    case BrowserThroughput:
                    case TransAppServerThroughput:
                    case TransBrowserThroughput:
                    case MobileAppLaunch:
                    case MobileCrashDetail:
                        lineDataset.setDrawFilled(true);
                        lineDataset.setFillColor(lineDataset.getColor());
                        lineDataset.setFillAlpha(200);
                        lineDataset.setFillFormatter(getNRFillFormatter());
                        break;
                    default:
                        break;
                }
                datasets[iteratorValue] = lineDataset;

                iteratorValue++;
            }

            // create a data object with the data sets
            lineData = new LineData();

            // add the datasets in reverse order
            for (int i = iteratorValue - 1; i >= 0; i--) {
                lineData.addDataSet(datasets[i]);
            }
        }

        chart.clear();
        // set data
        chart.setData(lineData);
        // update the graph
        chart.invalidate();

        TraceMachine.exitMethod();
    }

    /**
     * Rebuilds a chart built from an NRMetricHolder list, using the legend tags in buttonLayout:
     * each visible tag's index selects a holder by position, as assigned by the list-based
     * addButtons. Stacked graphs recompute their running sums over only the visible series.
     * Nothing happens unless the chart already has data.
     */
    public static void updateOldMetricChartData(GraphName graphName,
                                                ViewGroup buttonLayout,
                                                BarLineChartBase chart,
                                                List<NRMetricHolder> metricsList) {

        // check for chart data
        if (chart == null || chart.getData() == null) {
            return;
        }

        LineData data = new LineData();

        ArrayList<MPButtonTag> tags = new ArrayList<>();
        LineDataSet lineDataset = null;

        int iteratorValue = 0;
        // There is one array slot per child view, so the number of tagged buttons bounds the
        // number of datasets.
        int totalChildCount = buttonLayout.getChildCount();
        LineDataSet[] datasets = new LineDataSet[totalChildCount];

        // need to retrieve the tags so we can update them
        for (int i = 0; i < totalChildCount; i++) {
            View child = buttonLayout.getChildAt(i);
            if (child != null) {
                // we now have the TextView based button
                if (child.getTag() != null) {
                    MPButtonTag tag = (MPButtonTag) child.getTag();
                    tags.add(tag);
                }
            }
        }

        if (graphName == GraphName.APPTRANS_RESPONSE ||
                graphName == GraphName.AppserverResponseTime ||
                graphName == GraphName.BrowserPLTime ||
                graphName == GraphName.BrowserPLThroughput ||
                graphName == GraphName.BrowserResponseTime ||
                graphName == GraphName.TransAppServerResponseTime ||
                graphName == GraphName.TransBrowserResponseTime ||
                graphName == GraphName.ServerCPU ||
                graphName == GraphName.ServerNetworkIO) { //do stack chart

            // REVERSE
            Collections.reverse(tags);

            for (MPButtonTag tag : tags) {
                if (!tag.shouldBeVisible()) { // ignore this tag
                    continue;
                }

                // The index is a list position, so the list passed in must have the same order and
                // length as the one the buttons were built from.
                NRMetricHolder holder = metricsList.get(tag.getIndex());
                if (holder == null) {
                    continue;
                }

                List<NRMetricModel> metrics = holder.getMetrics();

                lineDataset = populateAggregateValsforStackChart(metrics, lineDataset);
                lineDataset.setColor(getColor(metrics));
                lineDataset.setDrawFilled(true);
                lineDataset.setFillColor(lineDataset.getColor());
                lineDataset.setFillAlpha(200);
                lineDataset.setFillFormatter(getNRFillFormatter());

                datasets[iteratorValue] = lineDataset;
                iteratorValue++;
            }

            for (int i = iteratorValue - 1; i >= 0; i--) {
                data.addDataSet(datasets[i]);
            }

            // set data

            chart.clear();
            chart.setData(data);

        } else {

            // REVERSE
            Collections.reverse(tags);

            for (MPButtonTag tag : tags) {
                // ignore this tag
                if (!tag.shouldBeVisible()) {
                    continue;
                }
                NRMetricHolder holder = metricsList.get(tag.getIndex());
                if (holder == null) {
                    continue;
                }

                List<NRMetricModel> metrics = holder.getMetrics();

                // A holder with no model list is skipped here; the stacked branch passes a null
                // list on, which gives an empty dataset.
                if (metrics == null) {
                    continue;
                }

                lineDataset = populateValsForChart(metrics);

                switch (graphName) {
                    case MobileHTTPErrorRate:
                    case MobileNetworkFailure:
                    case ServerMemory:
                    case AppserverThroughput:
                    case BrowserThroughput:
                    case TransAppServerThroughput:
                    case TransBrowserThroughput:
                    case MobileAppLaunch:
                    case MobileCrashDetail:
                        lineDataset.setDrawFilled(true);
                        // A model without a color uses NRUtils.getRandomColor for its fill, a
                        // value that may differ from one update to the next.
                        lineDataset.setFillColor(Color.parseColor("#" + (metrics.get(0).getColor() == null ? NRUtils.getRandomColor() : metrics.get(0).getColor())));
                        lineDataset.setFillAlpha(200);
                        lineDataset.setFillFormatter(getNRFillFormatter());
                        break;
                    default:
                        break;
                }
                datasets[iteratorValue++] = lineDataset;
            }

            for (int i = iteratorValue - 1; i >= 0; i--) {
                data.addDataSet(datasets[i]);
            }

            // make sure we update the chart now
            chart.clear();
            chart.setData(data);
        }
    }

    /**
     * Finds the holder list under the chart view's own tag, so the chart's tag must be the same
     * key used in the map.
     */
    public static void updateOldMetricChartData(GraphName graphName,
                                                ViewGroup buttonLayout,
                                                BarLineChartBase chart,
                                                HashMap<String, List<NRMetricHolder>> metricmap) {

        if (chart == null || chart.getData() == null) {
            return;
        }

        List<NRMetricHolder> v2MetricHolderList = metricmap.get(chart.getTag());

        updateOldMetricChartData(graphName, buttonLayout, chart, v2MetricHolderList);
    }

    /**
     * Sorts the models in place by MetricHolderDateComparator, then plots each one at its
     * begin-time position against its value. The title and color are taken from the first model
     * after sorting, with "#" prepended to the color, so model colors must be bare hex.
     */
    private static LineDataSet populateValsForChart(List<NRMetricModel> metricsList) {
        String title = null;
        String color = null;

        ArrayList<Entry> yValues = new ArrayList<>();

        // sort list here on timestamp:
        Collections.sort(metricsList, new MetricHolderDateComparator());

        // Only the first non-null title and the first color are kept, so a series shows one name
        // and one color even when its models differ.
        for (NRMetricModel model : metricsList) {
            if (title == null) {
                title = model.getUi_name();
            }

            if (color == null) {
                color = "#" + model.getColor();
            }

            float xValue = NRDateUtils.getBeginTimeMinutes(model.getBegin());

            Entry point = new Entry(xValue, (float) model.getValue());
            yValues.add(point);
        }

        LineDataSet lineDataSet = new LineDataSet(yValues, title);

        lineDataSet.setColor(Color.parseColor(color));
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(1f);

        return lineDataSet;
    }

    /**
     * Uses the same cursor merge as the slice version, stacking each model's value onto the y
     * already at the same x in stackedDataSet. Here the x comes from getDomain_value, and the
     * result gets a color but no fill; both callers shown add the fill afterwards. A null list
     * returns an empty dataset, and the stack passed in is discarded.
     */
    private static LineDataSet populateAggregateValsforStackChart(List<NRMetricModel> metrics, LineDataSet stackedDataSet) {
        TraceMachine.enterMethod(null, "MPChartUtils#populateAggregateValsforStackChart", null);
        // Stack chart
        if (metrics == null) {
            ArrayList<Entry> yValues = new ArrayList<>();
            LineDataSet lineDataSet = new LineDataSet(yValues, "");
            TraceMachine.exitMethod();
            return lineDataSet;
        }

        if (stackedDataSet == null) {
            ArrayList<Entry> yValues = new ArrayList<>();
            stackedDataSet = new LineDataSet(yValues, "");
        }

        int currentPosition = 0;
        ArrayList<Entry> yValues = new ArrayList<>();
        // The title and color are read before the sort, so they come from the first model in the
        // order the list was given, not from the earliest one.
        String title = metrics.get(0).getUi_name();
        String color = "#" + metrics.get(0).getColor();

        // This sort reorders the caller's list in place, which the forward cursor needs.
        Collections.sort(metrics, new MetricHolderDateComparator());

        for (NRMetricModel model : metrics) {
            float xValue = NRDateUtils.getBeginTimeMinutes(model.getDomain_value());
            Entry point = new Entry(xValue, 0); // lets build temp point in case we need

            // check for any past data
            if (stackedDataSet.getValues().size() > currentPosition) {
                point = stackedDataSet.getValues().get(currentPosition);
            }
            float oldXValue = point.getX();

            // insert it here
            if (oldXValue == xValue) {
                float newYValue = (float) (point.getY() + model.getValue());
                Entry tempPoint = new Entry(xValue, newYValue);
                yValues.add(tempPoint);
                currentPosition++;
            } else if (oldXValue < xValue) {
                // loop thru until we find it.
                while (stackedDataSet.getValues().size() > currentPosition && point.getX() < xValue) {
                    point = stackedDataSet.getValues().get(currentPosition);
                    currentPosition++;
                }

                if (point.getX() == xValue) {
                    float newYValue = (float) (point.getY() + model.getValue());
                    Entry tempPoint = new Entry(xValue, newYValue);
                    yValues.add(tempPoint);
                } else {
                    float newYValue = (float) model.getValue();
                    Entry tempPoint = new Entry(xValue, newYValue);
                    yValues.add(tempPoint);
                }
            } else {

                float newYValue = (float) model.getValue();
                Entry tempPoint = new Entry(xValue, newYValue);
                yValues.add(tempPoint);
            }
        }

        // could probably just go ahead and reset the values vs. creating new and retransferring
        stackedDataSet = new LineDataSet(yValues, title);

        stackedDataSet.setColor(Color.parseColor(color));
        stackedDataSet.setDrawCircles(false);
        stackedDataSet.setDrawValues(false);
        stackedDataSet.setLineWidth(1f);

        TraceMachine.exitMethod();
        return stackedDataSet;
    }

    /**
     * Parses a color string; a value Color.parseColor rejects, such as bare hex without "#", falls
     * back to the color from NRUtils.getRandomColor.
     */
    public static ShapeDrawable drawCircle(int width, int height, String color) {
        ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.setIntrinsicHeight(height);
        mDrawable.setIntrinsicWidth(width);
        try {
            mDrawable.getPaint().setColor(Color.parseColor(color));
        } catch (Exception ex) {
            mDrawable.getPaint().setColor(Color.parseColor("#" + NRUtils.getRandomColor()));
        }

        return mDrawable;
    }

    /**
     * Paints with the packed ARGB int exactly as given, so an int with zero alpha gives an
     * invisible circle.
     */
    public static ShapeDrawable drawCircle(int width, int height, int color) {
        ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
        mDrawable.setIntrinsicHeight(height);
        mDrawable.setIntrinsicWidth(width);

        try {
            mDrawable.getPaint().setColor(color);
        } catch (Exception ex) {
            mDrawable.getPaint().setColor(Color.parseColor("#" + NRUtils.getRandomColor()));
        }

        return mDrawable;
    }

    /**
     * The Context argument is not read; only the color int decides whether the circle is painted
     * or transparent.
     */
    public static ShapeDrawable drawCircle(Context context, int width, int height, int color) {
        ShapeDrawable mDrawable = null;

        // Only the ints 0 and 1 give a transparent circle. Every other int, including those with
        // the top bit set, is painted.
        if (color > 1 || color < 0) {
            mDrawable = new ShapeDrawable(new OvalShape());
            mDrawable.setIntrinsicHeight(height);
            mDrawable.setIntrinsicWidth(width);

            try {
                mDrawable.getPaint().setColor(color);
            } catch (Exception ex) {
                mDrawable.getPaint().setColor(Color.parseColor("#" + NRUtils.getRandomColor()));
            }
        } else {
            // transparent circle
            mDrawable = new ShapeDrawable(new OvalShape());
            mDrawable.setIntrinsicHeight(height);
            mDrawable.setIntrinsicWidth(width);

            // The transparent circle still has its full intrinsic size, so it takes up the same
            // space in a button as a painted one.
            mDrawable.getPaint().setColor(0);
        }
        return mDrawable;
    }

    /**
     * Returns the first model's color with "#" prepended, so it must be bare hex. A fixed default
     * is used for a null or empty list.
     */
    public static int getColor(List<NRMetricModel> metrics) {
        String color = "#95a5a6";
        if (metrics != null && metrics.size() > 0) {
            color = "#" + metrics.get(0).getColor();
        }
        return Color.parseColor(color);
    }

    /**
     * Created on first call and reused afterwards, so every filled dataset that asks for it shares
     * the same instance.
     */
    private static IFillFormatter getNRFillFormatter() {
        if (fillFormatter == null) {
            fillFormatter = new NRFillFormatter();
        }

        return fillFormatter;
    }

    /**
     * Styles the small KPI charts: a shader from FormatUtilsMP.getSparkShader on one of the
     * chart's paints, no legend or touch, right axis off, and the left axis drawn inside the plot
     * from zero. The left-axis value formatter is chosen per KPI graph name, and any unlisted name
     * gets the same formatter as KPI_APDEX.
     */
    public static void formatKpiChart(GraphName graphName, NRLineChart chart, Activity activity) {

        chart.getPaint(4).setShader(FormatUtilsMP.getSparkShader());

        chart.getLegend().setEnabled(false);

        // disable drag
        chart.setDragEnabled(false);
        chart.setPinchZoom(false);
        chart.setTouchEnabled(false);

        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawTopYLabelEntry(true); // Add it on the top to show users that this graph cares about time
        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        switch (graphName) {
            case KPI_APDEX:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getHawthornViolationYAxisFormatter());
                break;
            case KPI_ERROR:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getKPIErrorChartFormatter());
                break;
            case KPI_CPU:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getGraphCPUFormatter());
                break;
            case KPI_RESPONSE:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getGraphResponseTimeFormatter());
                break;
            case KPI_THROUGHPUT:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getGeneralFormat());
                break;
            case KPI_MEMORY:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getMBMemoryChartFormat());
                break;
            default:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getHawthornViolationYAxisFormatter());
                break;
        }

        chart.setHardwareAccelerationEnabled(false);
    }

    /**
     * True only for the four graph names listed; fillChart adds deployment markers only to those
     * charts.
     */
    public static boolean isDeploymentChart(GraphName graphName) {
        boolean result = false;
        switch (graphName) {
            case AppserverResponseTime:
            case BrowserResponseTime:
            case AppserverErrorRate:
            case APM_NONWEB_TRANSACTION_TIME:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Clears the chart, hides its axes and legend, and plots the summed series with no padding
     * points, because extraSlices is 0.
     */
    public static void addDataToSparkChart(NRLineChart chart, HashMap<String, MetricHolder> values) {
        chart.clear();
        setupSparkChart(chart);
        chart.setData(MPChartUtils.getLineDataFromTimeSliceMap(values, 0));
        chart.invalidate();
    }

    /**
     * Static synchronized, so it shares the class lock with the two synchronized dataset builders.
     * It returns the same chart it was given.
     */
    private synchronized static NRLineChart setupSparkChart(NRLineChart chart) {

        chart.getLegend().setEnabled(false);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setEnabled(false);
        chart.getXAxis().setEnabled(false);

        YAxis yAxis2 = chart.getAxisRight();
        yAxis2.setEnabled(false);
        chart.setDrawBorders(false);
        chart.animateY(500);

        //dont allow interaction with graph
        chart.setTouchEnabled(false);
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        return chart;
    }

    /**
     * Gives every dataset that uses it a fill line at y = 0, rather than at the axis minimum or at
     * another dataset. Stacked bands therefore each fill all the way down to zero, and the band
     * drawn later covers the lower part of the one drawn before it.
     */
    static class NRFillFormatter implements IFillFormatter {
        @Override
        public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
            return 0;
        }
    }
}
