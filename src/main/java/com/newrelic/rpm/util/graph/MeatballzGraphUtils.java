/*
 * Turns chart responses and metric maps into MPAndroidChart LineData for NRLineChart views, and
 * styles those charts and their legend buttons. The public fill methods call formatChart, pick
 * series indexes from the response metadata with the getIndex helpers, and pass facets or time
 * series to a private builder. Each builder maps a slice's begin time in minutes to X and a named
 * result value to Y. Stacked charts store each point's unstacked value as the entry's data, so
 * getStackChartDataForChartButtonPress can restack them after a legend toggle. fillButtons builds
 * one tagged legend button per data set. All state comes in through arguments; the class's only
 * field is a constant.
 */
package com.newrelic.rpm.util.graph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.newrelic.agent.android.instrumentation.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.graphing.TimeSlice;
import com.newrelic.rpm.model.interfaces.MetricHolder;
import com.newrelic.rpm.model.meatballz.MBChartButton;
import com.newrelic.rpm.model.meatballz.MBEventCount;
import com.newrelic.rpm.model.meatballz.MBEventTimeSeries;
import com.newrelic.rpm.model.meatballz.MeatballzChartResponse;
import com.newrelic.rpm.model.meatballz.MeatballzEventFacet;
import com.newrelic.rpm.model.meatballz.MeatballzFacet;
import com.newrelic.rpm.model.meatballz.MeatballzTimeSeries;
import com.newrelic.rpm.model.meatballz.MeatballzTimeSeriesKey;
import com.newrelic.rpm.util.FormatUtilsMP;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.view.charting.NRLineChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apmem.tools.layouts.FlowLayout;

public class MeatballzGraphUtils {

    /**
     * Fill transparency on the 0–255 alpha scale that setFillAlpha uses; the area builders and the
     * button-press restack share it.
     */
    private static final int FILL_ALPHA = 200;

    @Trace
    public static LineData fillSingleProcessChart(MeatballzChartResponse response, NRLineChart chart,
                                                  HashMap<String, MBChartButton> processAttributeColors){
        // Each enterMethod must be matched by TraceMachine.exitMethod before the method returns,
        // so any new early return needs its own exit call.
        TraceMachine.enterMethod(null, "MeatballzGraphUtils#fillSingleProcessChart", null);

        // Setup chart styling
        formatChart(chart);

        // Populate single chart with facet data
        List<MeatballzFacet> facets = response.getFacets();
        // Process charts read keys from the faceted metadata path, getContents().getTimeSeries(),
        // so the response must carry metadata down to that level.
        List<MeatballzTimeSeriesKey> keys = response.getMetadata().getContents().getTimeSeries().getContents();

        // getIndexForProcessChart yields at most one index, found by using the chart id as the
        // alias. The result therefore has one data set per facet, or none when no key matches.
        LineData data = getLineDataForProcessChart(facets, keys, getIndexForProcessChart(response, chart), chart, processAttributeColors);
        TraceMachine.exitMethod();
        return data;
    }

    @Trace
    public static LineData fillSingleNetworkChart(MeatballzChartResponse response, NRLineChart chart,
                                                  HashMap<String, MBChartButton> processAttributeColors){
        TraceMachine.enterMethod(null, "MeatballzGraphUtils#fillSingleNetworkChart", null);

        // Setup chart styling
        formatChart(chart);

        // Populate single chart with facet data
        List<MeatballzFacet> facets = response.getFacets();
        List<MeatballzTimeSeriesKey> keys = response.getMetadata().getContents().getTimeSeries().getContents();

        // Follows the same flow as fillSingleProcessChart: network charts use the process-chart
        // builder and the same id-based series lookup.
        LineData data = getLineDataForProcessChart(facets, keys, getIndexForProcessChart(response, chart), chart, processAttributeColors);
        TraceMachine.exitMethod();
        return data;
    }

    @Trace
    public static LineData fillSingleStorageChart(MeatballzChartResponse response, NRLineChart chart,
                                                  LinkedHashMap<String, MBChartButton> processAttributeColors){
        TraceMachine.enterMethod(null, "MeatballzGraphUtils#fillSingleStorageChart", null);

        // Setup chart styling
        formatChart(chart);

        // Populate single chart with facet data
        List<MeatballzFacet> facets = response.getFacets();
        List<MeatballzTimeSeriesKey> keys = response.getMetadata().getContents().getTimeSeries().getContents();

        // The builder reads the LinkedHashMap only through get, so it behaves here exactly like
        // the HashMap taken by the other two methods.
        LineData data = getLineDataForProcessChart(facets, keys, getIndexForProcessChart(response, chart), chart, processAttributeColors);
        TraceMachine.exitMethod();
        return data;
    }

    @Trace
    public static LineData fillSingleChart(MeatballzChartResponse response, NRLineChart chart) {
        TraceMachine.enterMethod(null, "MeatballzGraphUtils#fillSingleChart", null);
        // Populate single chart with data, default to facets
        LineData data;
        List<MeatballzTimeSeries> timeSeries = null;
        List<MeatballzFacet> facets = response.getFacets();
        List<MeatballzTimeSeriesKey> keys;

        // A non-null facet list selects the faceted path. Otherwise the response is read as plain
        // time series, whose keys sit one level higher in the metadata (getTimeSeries() directly,
        // not getContents().getTimeSeries()).
        if(facets != null) {
            // Facets

            // Setup chart styling
            formatChart(chart);

            keys = response.getMetadata().getContents().getTimeSeries().getContents();

            // Facet series are chosen by alias: the chart's series attributes are matched against
            // key aliases.
            data = getLineDataForFacetChart(facets, keys, getIndexesForFacetChart(response, chart.getSeriesAttributes()), chart);
            // exitMethod is called inside each branch, so the trace closes exactly once whichever
            // path runs.
            TraceMachine.exitMethod();
        } else {
            // Non faceted

            timeSeries = response.getTimeSeries();
            keys = response.getMetadata().getTimeSeries().getContents();

            // Setup chart styling
            formatChart(chart);

            // Only the exact string stacked_area takes the cumulative builder. Every other type,
            // including area, goes to getDataForChart, which still draws a fill for area.
            if("stacked_area".equals(chart.getChartType())){
                data = getDataForStackChart(timeSeries, keys, getIndexesForChart(response, chart.getSeriesAttributes()), chart.getColors(), chart.getChartType());
                TraceMachine.exitMethod();
            } else {
                data = getDataForChart(timeSeries, keys, getIndexesForChart(response, chart.getSeriesAttributes()), chart.getColors(), chart.getChartType());
                TraceMachine.exitMethod();
            }
        }

        return data;
    }

    /**
     * Builds one data set per facet for each selected series index. With the single index from
     * getIndexForProcessChart and three facets, it returns three lines.
     */
    private static LineData getLineDataForProcessChart(List<MeatballzFacet> facets, List<MeatballzTimeSeriesKey> keys, List<Integer> applicableSeries, NRLineChart chart, Map<String, MBChartButton> processAttributeColors) {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        for (Integer seriesIndex : applicableSeries) {

            for (MeatballzFacet facet : facets) {

                String suffix = "";
                // A facet listed in processAttributeColors takes its button's label as the
                // data-set label, which fillButtons later shows as button text. An unlisted facet
                // keeps its raw name.
                if(processAttributeColors.get(facet.getName()) != null) suffix = processAttributeColors.get(facet.getName()).getLabel();
                else suffix = facet.getName();

                List<MeatballzTimeSeries> ts = facet.getTimeSeries();

                // Convert list of series to Entry list
                ArrayList<Entry> series = new ArrayList<>();

                for (MeatballzTimeSeries entry : ts) {

                    // Each slice's results list is indexed by the series index chosen from the
                    // metadata, so that index must be in range for every slice of every facet.
                    Map<String, Number> dataMap = entry.getResults().get(seriesIndex);
                    // Dataset.average element is the chart value [Y], beginTime is the X
                    series.add(new Entry(NRDateUtils.getBeginTimeMinutes(entry.getBeginTimeSeconds()), dataMap.get("average").floatValue()));
                }

                // Create line set from entries

                LineDataSet dataSet;
                dataSet = new LineDataSet(series, suffix);

                dataSet.setDrawCircles(false); // Chart line default is curves but sparklines need to be squared off
                dataSet.setDrawValues(false); // Keeping the numbers off for sparklines

                dataSet.setLineWidth(3.0f); // Sparklines have bold lines

                // Button colors are resource ids resolved through the chart's context. Facets with
                // no button are drawn in the inactive health color.
                if(processAttributeColors.get(facet.getName()) != null) {
                    dataSet.setColor(ContextCompat.getColor(chart.getContext(), processAttributeColors.get(facet.getName()).getColor()));
                } else {
                    dataSet.setColor(ContextCompat.getColor(chart.getContext(), R.color.nr_health_inactive));
                }
                dataSets.add(dataSet);
            }
        }

        return new LineData(dataSets);
    }

    private static LineData getLineDataForFacetChart(List<MeatballzFacet> facets, List<MeatballzTimeSeriesKey> keys, List<Integer> applicableSeries, NRLineChart chart) {
        // Facets are walked in reverse so palette slots start from the last facet. The finished
        // sets are then reversed back, which restores facet order while the last facet keeps slot
        // 0. The list passed in is reversed in place and stays reversed after the call.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // reverse order of facets
        Collections.reverse(facets);

        // colorIndex keeps counting across every series index and every facet. With two indexes
        // and three facets, the six sets take palette slots 0 through 5 in build order.
        int colorIndex = 0;

        for (Integer seriesIndex : applicableSeries) {

            for (MeatballzFacet facet : facets) {

                String suffix = facet.getName();

                List<MeatballzTimeSeries> ts = facet.getTimeSeries();

                // Convert list of series to Entry list
                ArrayList<Entry> series = new ArrayList<>();

                for (MeatballzTimeSeries entry : ts) {

                    // As in the process builder, Y is the average field of the result at the
                    // selected series index.
                    Map<String, Number> dataMap = entry.getResults().get(seriesIndex);
                    // Dataset.average element is the chart value [Y], beginTime is the X
                    series.add(new Entry(NRDateUtils.getBeginTimeMinutes(entry.getBeginTimeSeconds()), dataMap.get("average").floatValue()));
                }

                // Create line set from entries

                LineDataSet dataSet;
                dataSet = new LineDataSet(series, suffix);

                dataSet.setDrawCircles(false); // Chart line default is curves but sparklines need to be squared off
                dataSet.setDrawValues(false); // Keeping the numbers off for sparklines

                dataSet.setLineWidth(3.0f); // Sparklines have bold lines

                // getGraphColorsMeatballz supplies color resource ids indexed by colorIndex, and
                // they are resolved through the chart's context.
                dataSet.setColor(ContextCompat.getColor(chart.getContext(), NewRelicApplication.getGraphColorsMeatballz()[colorIndex]));

                dataSets.add(dataSet);

                colorIndex++;
            }
        }

        // reverse the data sets back
        Collections.reverse(dataSets);

        return new LineData(dataSets);
    }

    /**
     * Builds one line per selected series index for non-faceted responses, labelled and colored by
     * the key's attribute.
     */
    @Trace
    private static LineData getDataForChart(List<MeatballzTimeSeries> ts, List<MeatballzTimeSeriesKey> keys, List<Integer> applicableSeries, Map<String, Integer> colors, String chartType) {
        TraceMachine.enterMethod(null, "MeatballzGraphUtils#getDataForChart", null);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The index list is reversed in place here, and the data sets are reversed back at the
        // end, so the output order equals the original index order. The caller's index list is
        // left reversed.
        Collections.reverse(applicableSeries);
        for (Integer seriesIndex : applicableSeries) {
            // The key's attribute is both the data-set label and the lookup key into colors.
            // colors therefore needs an entry for every selected attribute, because setColor takes
            // a primitive int.
            String suffix = keys.get(seriesIndex).getAttribute();
            ArrayList<Entry> series = new ArrayList<>();

            // Convert list of series to Entry list
            for (MeatballzTimeSeries entry : ts) {

                Map<String, Number> dataMap = entry.getResults().get(seriesIndex);
                // Unlike the facet builders, Y comes from the result field named by the key's
                // function, not from a fixed average field.
                series.add(new Entry(NRDateUtils.getBeginTimeMinutes(entry.getBeginTimeSeconds()), dataMap.get(keys.get(seriesIndex).getFunction()).floatValue()));
            }

            // Create line set from entries

            LineDataSet dataSet;
            dataSet = new LineDataSet(series, suffix);

            dataSet.setDrawCircles(false); // Chart line default is curves but sparklines need to be squared off
            dataSet.setDrawValues(false); // Keeping the numbers off for sparklines

            dataSet.setLineWidth(3.0f); // Sparklines have bold lines
            dataSet.setColor(colors.get(keys.get(seriesIndex).getAttribute()));
            // Area types also get a fill in the line color at FILL_ALPHA.
            if(chartType.equals("stacked_area") || chartType.equals("area")){
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(colors.get(keys.get(seriesIndex).getAttribute()));
                dataSet.setFillAlpha(FILL_ALPHA);
            }
            dataSets.add(dataSet);
        }

        // reverse the data sets back to the original series order
        Collections.reverse(dataSets);
        LineData data = new LineData(dataSets);
        TraceMachine.exitMethod();
        return data;
    }

    /**
     * Builds cumulative lines: each point's Y is its own value plus the running total already
     * built at the same X minute.
     */
    @Trace
    private static LineData getDataForStackChart(List<MeatballzTimeSeries> ts, List<MeatballzTimeSeriesKey> keys, List<Integer> applicableSeries, Map<String, Integer> colors, String chartType) {
        TraceMachine.enterMethod(null, "MeatballzGraphUtils#getDataForStackChart", null);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Walking the indexes in reverse builds the last series first, so that series lies at the
        // bottom of the stack and each earlier series adds onto the ones built before it.
        Collections.reverse(applicableSeries);

        // For each X minute, xAxisPivotMap holds the entry last written at that X. That entry's Y
        // is already the running total, so a new point adds the full height beneath it.
        HashMap<Float, Entry> xAxisPivotMap = new HashMap<>();
        // isFirst is true only for the very first point of the whole chart, not once per series.
        // The single-element arrays just hold values that the loop changes.
        final boolean[] isFirst = {true};
        final float[] stackedValue = new float[1];

        for (Integer seriesIndex : applicableSeries) {
            String tag = keys.get(seriesIndex).getAttribute();
            ArrayList<Entry> series = new ArrayList<>();

            // Convert list of series to Entry list; each entry keeps its own value as data
            for (MeatballzTimeSeries entry : ts) {
                Map<String, Number> dataMap = entry.getResults().get(seriesIndex);

                if(isFirst[0]){
                    isFirst[0] = false;
                    // Each entry's data field holds its own unstacked value as a Float.
                    // getStackChartDataForChartButtonPress casts it back to restack the chart
                    // after visibility changes.
                    Entry model = new Entry(NRDateUtils.getBeginTimeMinutes(entry.getBeginTimeSeconds()), dataMap.get(keys.get(seriesIndex).getFunction()).floatValue(), Float.valueOf(dataMap.get(keys.get(seriesIndex).getFunction()).floatValue()));
                    model.setY(Float.valueOf(dataMap.get(keys.get(seriesIndex).getFunction()).floatValue()));
                    series.add(model);
                    xAxisPivotMap.put(model.getX(), model);
                } else {
                    stackedValue[0] = dataMap.get(keys.get(seriesIndex).getFunction()).floatValue();
                    Entry model = new Entry(NRDateUtils.getBeginTimeMinutes(entry.getBeginTimeSeconds()), stackedValue[0], Float.valueOf(stackedValue[0]));
                    // Worked case: indexes [0,1] are walked as [1,0]. Series 1 at minute 10 with
                    // value 4 gets Y 4. Series 0 at minute 10 with value 3 then finds that entry
                    // and gets Y 7, keeping data 3. Two slices of one series at the same minute
                    // would also add onto each other.
                    if (xAxisPivotMap.get(model.getX()) != null) {
                        float value = xAxisPivotMap.get(model.getX()).getY();
                        stackedValue[0] += value;
                        model.setY(stackedValue[0]);
                    }

                    series.add(model);
                    // Overwriting the pivot with this point makes the next series stack on the new
                    // total, not on the older one.
                    xAxisPivotMap.put(model.getX(), model);
                }
            }

            // Create line set from entries
            LineDataSet dataSet;
            dataSet = new LineDataSet(series, tag);

            dataSet.setDrawCircles(false); // Chart line default is curves but sparklines need to be squared off
            dataSet.setDrawValues(false); // Keeping the numbers off for sparklines

            dataSet.setLineWidth(3.0f); // Sparklines have bold lines
            dataSet.setColor(colors.get(keys.get(seriesIndex).getAttribute()));
            if(chartType.equals("stacked_area") || chartType.equals("area")){
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(colors.get(keys.get(seriesIndex).getAttribute()));
                dataSet.setFillAlpha(FILL_ALPHA);
            }
            dataSets.add(dataSet);
        }

        // reverse the data sets back to the original series order
        Collections.reverse(dataSets);
        // After the reversal, the top of the stack, which is the first selected series, comes
        // first in the data sets.
        LineData data = new LineData(dataSets);
        TraceMachine.exitMethod();
        return data;
    }

    /**
     * Maps each requested attribute to the position of its key in the non-faceted metadata.
     * Attributes with no key are skipped. A missing metadata level or a null set gives an empty
     * list. Output order follows the set's iteration order.
     */
    private static List<Integer> getIndexesForChart(MeatballzChartResponse response, Set<String> colors) {
        List<Integer> applicableSeries = new ArrayList<>();
        if(response != null && response.getMetadata() != null && response.getMetadata().getTimeSeries() != null && response.getMetadata().getTimeSeries().getContents() != null && colors != null) {

            List<MeatballzTimeSeriesKey> keys = response.getMetadata().getTimeSeries().getContents();
            // One probe key is reused and changed for each attribute. contains and indexOf compare
            // it through the key's equals, so matching depends on how that method treats a probe
            // with only the attribute set. indexOf returns the first match.
            MeatballzTimeSeriesKey search = new MeatballzTimeSeriesKey();

            for (String suffix : colors) {
                search.setAttribute(suffix);
                if (keys.contains(search))
                    applicableSeries.add(keys.indexOf(search));
            }
        }
        return applicableSeries;
    }

    /**
     * Same lookup as getIndexesForChart, but on the faceted metadata path and matching by alias
     * instead of attribute.
     */
    private static List<Integer> getIndexesForFacetChart(MeatballzChartResponse response, Set<String> colors) {
        List<Integer> applicableSeries = new ArrayList<>();
        if(response != null && response.getMetadata() != null && response.getMetadata().getContents() != null && response.getMetadata().getContents().getTimeSeries() != null && response.getMetadata().getContents().getTimeSeries().getContents() != null && colors != null) {

            List<MeatballzTimeSeriesKey> keys = response.getMetadata().getContents().getTimeSeries().getContents();
            MeatballzTimeSeriesKey search = new MeatballzTimeSeriesKey();

            for (String alias : colors) {
                search.setAlias(alias);
                if (keys.contains(search))
                    applicableSeries.add(keys.indexOf(search));
            }
        }
        return applicableSeries;
    }

    /**
     * Returns at most one index: the key whose alias equals the chart id as text, so id 3000 looks
     * for "3000". No match gives an empty list, and the builder then makes no data sets.
     */
    private static List<Integer> getIndexForProcessChart(MeatballzChartResponse response, NRLineChart chart) {
        List<Integer> applicableSeries = new ArrayList<>();
        if(response != null && response.getMetadata() != null && response.getMetadata().getContents() != null && response.getMetadata().getContents().getTimeSeries() != null && response.getMetadata().getContents().getTimeSeries().getContents() != null && chart != null) {

            List<MeatballzTimeSeriesKey> keys = response.getMetadata().getContents().getTimeSeries().getContents();
            MeatballzTimeSeriesKey search = new MeatballzTimeSeriesKey();

            search.setAlias(String.valueOf(chart.getChartId()));

            if (keys.contains(search))
                applicableSeries.add(keys.indexOf(search));
        }
        return applicableSeries;
    }

    /**
     * Turns each metric holder into one filled line, labelled with its metric name and filled with
     * its metadata color.
     */
    @Trace
    public static LineData getLineDataFromTimeSliceMap(HashMap<String, MetricHolder> metricMap) {
        TraceMachine.enterMethod(null, "MeatballzGraphUtils#getLineDataFromTimeSliceMap", null);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        List<String> keys = new ArrayList<>(metricMap.keySet());
        // The keys are copied and reversed, so the output order is the reverse of the map's
        // key-set iteration order, which HashMap does not fix.
        Collections.reverse(keys);

        // Any exception inside the loop stops it, and the data sets built before that point are
        // still returned.
        try {
            for (String key : keys) {
                ArrayList<Entry> series = new ArrayList<>();
                MetricHolder model = metricMap.get(key);
                List<TimeSlice> ts = model.getTimeslices();
                LineDataSet dataSet;
                String color = model.getMetadata().getColor();
                for (TimeSlice slice : ts) {
                    // X is the slice's begin time in minutes, and Y is the slice value narrowed to
                    // float.
                    Entry entry = new Entry(NRDateUtils.getBeginTimeMinutes(slice.getBegin()), (float) slice.getValue());
                    series.add(entry);
                }

                dataSet = new LineDataSet(series, model.getMetadata().getMetric_name());
                dataSet.setLineWidth(2f);
                dataSet.setDrawCircles(false); // Chart line default is curves but sparklines need to be squared off
                dataSet.setDrawValues(false); // Keeping the numbers off for sparklines
                // On the 0–255 scale, 250 makes this fill nearly opaque, denser than the
                // FILL_ALPHA the other builders use.
                dataSet.setFillAlpha(250);
                dataSet.setDrawFilled(true);
                // The metadata color is expected as hex digits without a leading #.
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, which
                // ends the loop.
                dataSet.setFillColor(Color.parseColor("#" + model.getMetadata().getColor()));
                dataSets.add(dataSet);
            }
        } catch (Exception e) {

        }

        LineData data = new LineData(dataSets);
        TraceMachine.exitMethod();
        return data;
    }

    /**
     * Applies the shared sparkline styling: no legend, touch, drag or pinch zoom, no right axis,
     * and a left axis that starts at zero with labels inside the chart. The left-axis value
     * formatter is then chosen by chart id.
     */
    public static void formatChart(NRLineChart chart) {
        // Setup Chart styling
        chart.getPaint(4).setShader(FormatUtilsMP.getSparkShader());
        chart.getLegend().setEnabled(false);
        chart.setDragEnabled(false);
        chart.setPinchZoom(false);
        chart.setTouchEnabled(false);

        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawTopYLabelEntry(true);
        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        // Ids that share a formatter fall through to one branch. Any id not listed gets the same
        // formatter as 3002.
        switch (chart.getChartId()){
            case 3000:
                //CPU
            case 3006:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getGraphCPUFormatter());
                break;
            case 3001:
                //Memory
            case 3004:
            case 3005:
            case 3007:
            case 3008:
            case 3009:
            case 3013:
            case 3022:
            case 3023:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getMBMemoryChartFormat());
                break;
            case 3002:
                //Load Average
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getHawthornViolationYAxisFormatter());
                break;
            case 3010:
            case 3011:
            case 3012:
            case 3014:
            case 3015:
            case 3016:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getGeneralFormat());
                break;
            case 3017:
            case 3018:
            case 3019:
            case 3020:
            case 3021:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getGraphErrorFormatter());
                break;
            case 3024:
            case 3025:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getGeneralFormat());
                break;
            default:
                chart.getAxisLeft().setValueFormatter(FormatUtilsMP.getHawthornViolationYAxisFormatter());

        }
    }

    /**
     * Builds a new map from series key to resolved color int for a chart id. The keys must match
     * the attributes that getDataForChart looks up. Ids 3000, 3001 and 3002 have named keys; any
     * other id gets keys "1" through "15".
     */
    public static Map<String,Integer> getColorsForChart(Context context, int chartId){
        HashMap<String, Integer> colorMap = new HashMap<>();
        switch(chartId){
            //CPU
            case 3000:
                colorMap.put("cpuSystemPercent", ContextCompat.getColor(context, R.color.mb_area_12));
                colorMap.put("cpuIOWaitPercent", ContextCompat.getColor(context, R.color.mb_area_10));
                colorMap.put("cpuUserPercent", ContextCompat.getColor(context, R.color.mb_area_1));
                // In each named case, the Metrics key reuses the color of the first series listed
                // in that case.
                colorMap.put("CPUMetrics", ContextCompat.getColor(context, R.color.mb_area_12));
                break;
            //Load
            case 3002:
                colorMap.put("loadAverageOneMinute", ContextCompat.getColor(context, R.color.mb_line_1));
                colorMap.put("loadAverageFiveMinute", ContextCompat.getColor(context, R.color.mb_line_2));
                colorMap.put("loadAverageFifteenMinute", ContextCompat.getColor(context, R.color.mb_line_3));
                colorMap.put("loadMetrics", ContextCompat.getColor(context, R.color.mb_line_1));
                break;
            //Memory
            case 3001:
                colorMap.put("memoryUsedBytes", ContextCompat.getColor(context, R.color.mb_area_12));
                colorMap.put("memoryFreeBytes", ContextCompat.getColor(context, R.color.mb_area_7));
                colorMap.put("memoryMetrics", ContextCompat.getColor(context, R.color.mb_area_12));
                break;
            //Default handler
            default:
                colorMap.put("1", ContextCompat.getColor(context, R.color.mb_line_1));
                colorMap.put("2", ContextCompat.getColor(context, R.color.mb_line_2));
                colorMap.put("3", ContextCompat.getColor(context, R.color.mb_line_3));
                colorMap.put("4", ContextCompat.getColor(context, R.color.mb_line_4));
                colorMap.put("5", ContextCompat.getColor(context, R.color.mb_line_5));
                colorMap.put("6", ContextCompat.getColor(context, R.color.mb_line_6));
                colorMap.put("7", ContextCompat.getColor(context, R.color.mb_line_7));
                colorMap.put("8", ContextCompat.getColor(context, R.color.mb_line_8));
                colorMap.put("9", ContextCompat.getColor(context, R.color.line_chart9));
                colorMap.put("10", ContextCompat.getColor(context, R.color.line_chart10));
                colorMap.put("11", ContextCompat.getColor(context, R.color.line_chart11));
                colorMap.put("12", ContextCompat.getColor(context, R.color.line_chart12));
                colorMap.put("13", ContextCompat.getColor(context, R.color.line_chart13));
                colorMap.put("14", ContextCompat.getColor(context, R.color.line_chart14));
                colorMap.put("15", ContextCompat.getColor(context, R.color.line_chart15));
                break;
        }
        return colorMap;
    }

    /**
     * Rebuilds the legend for the chart as one button per data set, in data-set order. A null
     * chart, null data, null data-set list or null container leaves the container untouched.
     */
    public static void fillButtons(NRLineChart chart, FlowLayout buttonContainer, View.OnClickListener listener) {
        if (chart == null || chart.getData() == null || chart.getData().getDataSets() == null || buttonContainer == null)
            return;

        // The container is tagged with its chart and each button with its data set. The shared
        // click listener can therefore tell which set was tapped and on which chart.
        buttonContainer.setTag(chart);

        LayoutInflater inflater = LayoutInflater.from(buttonContainer.getContext());

        // Clearing the container first stops repeated calls from piling up duplicate buttons.
        buttonContainer.removeAllViews();

        List<ILineDataSet> dataSets = chart.getData().getDataSets();

        for(ILineDataSet item : dataSets) {
            final TextView button = (TextView) inflater.inflate(R.layout.view_chart_button, buttonContainer, false);

            button.setText(item.getLabel());

            // A lone data set gets its own layout params with zero margins instead of the inflated
            // ones.
            if (dataSets.size() == 1) {
                FlowLayout.LayoutParams buttonParams = new FlowLayout.LayoutParams(-1);
                buttonParams.setMargins(0, 0, 0, 0);
                button.setLayoutParams(buttonParams);
            }

            final int radius = (int) buttonContainer.getContext().getResources().getDimension(R.dimen.dia_legend_circle);

            // Visible sets show a circle in the set's line color, and hidden sets show the
            // inactive circle drawable, so the legend reflects visibility after a toggle.
            if(item.isVisible()) {
                button.setCompoundDrawablesWithIntrinsicBounds(MPChartUtils.drawCircle(radius, radius, item.getColor()), null, null, null);
            } else {
                Drawable button_circle = ContextCompat.getDrawable(chart.getContext(), R.drawable.inactive_circle);
                button.setCompoundDrawablesWithIntrinsicBounds(button_circle, null, null, null);
            }

            button.setOnClickListener(listener);
            button.setTag(item);

            buttonContainer.addView(button);
        }
    }

    /**
     * Groups event counts by X minute in two sorted maps: barMap sums the counts across facets,
     * and eventMap gathers one "name count" string per count. For example, facet A with 2 and
     * facet B with 5 at minute 10 give 7 and ["A 2", "B 5"]. A null or empty list leaves both maps
     * empty.
     */
    public static void loadEvents(ArrayList<MeatballzEventFacet> eventList, NRLineChart chart){

        TreeMap<Float, ArrayList<String>> eventMap = new TreeMap<>();
        TreeMap<Float, Integer> barMap = new TreeMap<>();
        if(eventList != null && eventList.size() > 0) {

            for(MeatballzEventFacet facet : eventList){

                List<MBEventTimeSeries> eventSeries = facet.getTimeSeries();

                for(MBEventTimeSeries event : eventSeries){

                    List<MBEventCount> eventCounts = event.getResults();

                    for (MBEventCount mbEventCount : eventCounts) {
                        float x = NRDateUtils.getBeginTimeMinutes(event.getBeginTimeSeconds());
                        int myY = 0;
                        // An X with no total yet starts from zero, so the first count at a minute
                        // is stored as it is.
                        if (barMap.get(x) != null) {
                            myY = barMap.get(x);
                        }
                        myY += mbEventCount.getCount();
                        barMap.put(x, myY);

                        ArrayList<String> strings = eventMap.get(x);

                        if(strings == null) {
                            strings = new ArrayList<>();
                        }
                        strings.add(facet.getName() + " " + String.valueOf(mbEventCount.getCount()));
                        eventMap.put(x, strings);
                    }
                }
            }
        }
    }

    /**
     * Restacks the chart's current data sets after a legend toggle. Visible sets are rebuilt from
     * each entry's stored unstacked value; hidden sets pass through unchanged.
     */
    @Trace
    public static LineData getStackChartDataForChartButtonPress(NRLineChart chart) {

        TraceMachine.enterMethod(null, "MeatballzGraphUtils#getStackChartDataForChartButtonPress", null);

        // A null chart, or a chart with no data, yields an empty LineData.
        LineData data = null;

        if(chart != null){
            data = chart.getData();
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        if(data != null) {

            HashMap<Float, Entry> barMap = new HashMap<>();

            List<ILineDataSet> dataSetList = data.getDataSets();

            // Reverses the list returned by getDataSets in place, so the bottom set is processed
            // first, in the same order getDataForStackChart builds them.
            Collections.reverse(dataSetList);

            for(ILineDataSet lineDataSet : dataSetList){

                ArrayList<Entry> dataSetValues = new ArrayList<>();

                // Hidden sets add nothing to barMap, so the next visible set stacks straight onto
                // the visible one below. With sets A, B and C where B is hidden, C keeps its own
                // value and A becomes its own value plus C's.
                if(lineDataSet.isVisible()) {

                    for (int i = 0; i < lineDataSet.getEntryCount(); i++) {

                        Entry entryAtIndex = lineDataSet.getEntryForIndex(i);
                        // Every entry's data must be a Float, as getDataForStackChart stores it;
                        // any other data type fails the cast below.
                        float stackedValueMine = 0;

                        // the entry's data holds its own unstacked value
                        stackedValueMine = (Float) entryAtIndex.getData();

                        float yValue = stackedValueMine;
                        entryAtIndex.setY(yValue);

                        if (barMap.get(entryAtIndex.getX()) != null) {
                            float value = (barMap.get(entryAtIndex.getX())).getY();
                            stackedValueMine = yValue + value;
                        }

                        yValue = stackedValueMine;
                        entryAtIndex.setY(yValue);
                        dataSetValues.add(entryAtIndex);
                        // The same Entry objects are updated in place and reused in the new sets,
                        // so the old data sets also see the new Y values.
                        barMap.put(entryAtIndex.getX(), entryAtIndex);
                    }

                    LineDataSet dataSet = new LineDataSet(dataSetValues, lineDataSet.getLabel());
                    dataSet.setDrawCircles(false);
                    dataSet.setDrawValues(false);
                    dataSet.setLineWidth(3.0f);

                    dataSet.setColor(lineDataSet.getColor());
                    // Visible sets are always rebuilt filled at FILL_ALPHA, whatever the original
                    // chart type was.
                    dataSet.setDrawFilled(true);
                    dataSet.setFillColor(lineDataSet.getColor());
                    dataSet.setFillAlpha(FILL_ALPHA);
                    dataSets.add(dataSet);

                } else {
                    dataSets.add(lineDataSet);
                }
            }
        }

        // Reversing back puts the returned sets in the chart's original order.
        Collections.reverse(dataSets);

        LineData mData = new LineData(dataSets);

        TraceMachine.exitMethod();

        return mData;
    }

}
