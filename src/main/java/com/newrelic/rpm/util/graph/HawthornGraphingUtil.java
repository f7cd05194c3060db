/*
 * Fetches violation chart metrics, turns them into MPAndroidChart line data, and styles the chart
 * for incident views. It also loads an acknowledging user's avatar. getViolationChart requests
 * metrics through Retrofit and stores them on the ViolationListItem. It builds LineData with
 * getBaseLineData when the first metric is a baseline, and with getChartData otherwise. For
 * Application targets it also fetches a KPI summary before posting the drawing to the UI thread.
 * getFullSizeChart redraws from data already on the chart or cached on the item. Both paths end in
 * formatFullsizeChart or formatFullsizeBaseLineChart. The item is the shared state: its loading
 * flag, metric lists, summary and expanded flag link these calls.
 */
package com.newrelic.rpm.util.graph;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.newrelic.rpm.R;
import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.cds.CdsScope;
import com.newrelic.rpm.model.cds.RealAgent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.Summary;
import com.newrelic.rpm.model.hawthorn.HawthornTimeSlice;
import com.newrelic.rpm.model.hawthorn.HawthornUser;
import com.newrelic.rpm.model.hawthorn.IncidentListItem;
import com.newrelic.rpm.model.hawthorn.ViolationChartMetric;
import com.newrelic.rpm.model.hawthorn.ViolationListItem;
import com.newrelic.rpm.model.hawthorn.baseline.BaseLineDeviation;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.rest.HawthornService;
import com.newrelic.rpm.util.FormatUtilsMP;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.NRUtils;
import com.newrelic.rpm.util.cds.CdsRequestBodyFactory;
import com.newrelic.rpm.util.cds.CdsUtils;
import com.newrelic.rpm.util.links.NRLinksUtils;
import com.newrelic.rpm.view.CircleTransform;
import com.newrelic.rpm.view.charting.DefaultRenderer;
import com.newrelic.rpm.view.charting.NRLineChart;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HawthornGraphingUtil {


    /**
     * Returns the chart at once, before any response arrives; data is filled in later from
     * Retrofit callbacks, and each UI change goes through activity.runOnUiThread. kpiHolder is
     * written only for Application targets after a KPI response.
     */
    public static LineChart getViolationChart(final Activity activity, final long accountId, final NRLineChart chart,final AVLoadingIndicatorView spinner, final HawthornService hawthornService, final CdsService cdsService, final ViolationListItem item, final View kpiHolder){

        // The loading flag is set before the request is queued, so a repeated call for the same
        // item starts no second request and just returns the chart.
        if(!item.isLoadingData()){
            item.setIsLoadingData(true);

        	// The close endpoint wins whenever it is non-null; the open endpoint is used only when
        	// no close endpoint exists.
        	hawthornService.getViolationsLineChart((item.getCloseChartEndpoint() == null) ? item.getOpenChartEndpoint() : item.getCloseChartEndpoint(), accountId).enqueue(new Callback<List<ViolationChartMetric>>() {
                @Override
                public void onResponse(Call<List<ViolationChartMetric>> call, Response<List<ViolationChartMetric>> response) {
                    if(response.isSuccessful()) {
                        final List<ViolationChartMetric> violationChartMetrics = response.body();
                        final LineData data;
                        // Only the first element decides the chart kind. An empty list takes the
                        // else branch, where getChartData finds no metrics, hides Y labels and
                        // returns null.
                        if(violationChartMetrics.size() > 0 && violationChartMetrics.get(0).isBaseline()){
                            item.setBaseLineMetrics(violationChartMetrics);
                            data = getBaseLineData(activity, item, chart);
                        }else{
                            // The list goes into the slot matching the endpoint picked above, so
                            // getChartData, which reads closed metrics before open ones, uses this
                            // same list.
                            if(item.getCloseChartEndpoint() != null) {
                                item.setClosedMetrics(violationChartMetrics);
                            } else {
                                item.setOpenMetrics(violationChartMetrics);
                            }
                            data = getChartData("#30BEDE", item, chart);
                        }

                        // Only Application targets fetch KPI values; every other target type draws
                        // straight away in the else branch below.
                        if("Application".equals(item.getTargetType())) {
							CdsScope cdsScope = null;
							// Equal group and instance ids leave the scope null, so the query
							// covers the whole group. Otherwise the scope is narrowed to one agent
							// whose id is parsed from the instance id, and Long.parseLong throws
							// NumberFormatException on a non-numeric id.
							if(!item.getTargetGroupId().equals(item.getTargetInstanceId())){//not app summary level
								cdsScope = new CdsScope();
								RealAgent realAgent = new RealAgent(Long.parseLong(item.getTargetInstanceId()), "");
								ArrayList<RealAgent> realAgentList = new ArrayList<>();
								realAgentList.add(realAgent);
								cdsScope.setReal_agent_ids(realAgentList);
							}
							// Tries to read the time window from the item's callback URL first,
							// keyed by the two resource strings; a null result falls through to
							// the computed window below.
							NRTime nrTime = NRLinksUtils.getOriginalNRTimeFromUrl(activity.getString(R.string.violation_time),
									activity.getString(R.string.violation),
									item.getCallbackUrl());

							// This window is used only when the callback URL gives no time. With M
							// = NRKeys.MIN_30, a closed violation ends at closed + M, capped at
							// now. The duration is end - (opened - M) and the start is opened - M.
							// For a violation opened at T and closed at T + 4M, with now well
							// after, end = T + 5M, duration = 6M and start = T - M.
							if(nrTime == null){
								long endTime;
								// A positive closed timestamp marks a closed violation. An open
								// one runs up to the current time and gets no padding.
								if(item.getClosedTimestamp() > 0){
									endTime = item.getClosedTimestamp();
								}else{
									endTime = System.currentTimeMillis();
								}

								if(item.getClosedTimestamp() > 0){
									endTime += NRKeys.MIN_30;

									// The padded end is capped so the window never reaches past
									// the current time.
									if(endTime > System.currentTimeMillis()){
										endTime = System.currentTimeMillis();
									}
								}

								long cardDuration = endTime - (item.getOpenedTimestamp() - NRKeys.MIN_30);

								// If the end falls more than M before the open time, the duration
								// would be negative, so it becomes M.
								if(cardDuration < 0){
									cardDuration = NRKeys.MIN_30;
								}
								nrTime = new NRTime(activity.getString(R.string.violation_time),
										activity.getString(R.string.violation),
										cardDuration,
										item.getOpenedTimestamp() - NRKeys.MIN_30);
							}

							// The group id is parsed as a long here as well. The request combines
							// account, group, time window and optional agent scope.
							cdsService.getAggregate(CdsRequestBodyFactory.getCardApmCardVals(String.valueOf(accountId), Long.parseLong(item.getTargetGroupId()), nrTime, cdsScope)).enqueue(new Callback<CdsResponse>() {
								@Override
								public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
									// The summary is stored on the item before the UI post, so
									// getFullSizeChart can show it again later without another
									// request.
									Summary summary = CdsUtils.getKpiSummaryFromCdsAggregateResponse(response.body());
									item.setSummary(summary);
									final LineData data1 = data;
									activity.runOnUiThread(() -> {
										setKpiSummary(summary, kpiHolder);
										// LineData with no entries is replaced by null, so the
										// chart shows the no-data text set by the format methods
										// instead of empty axes.
										if (data1 != null && data1.getEntryCount() > 0) {
											chart.setData(data1);
										} else {
											chart.setData(null);
										}
										chart.animateY(200);
										chart.fitScreen();
										// The baseline layout is chosen by whether the item holds
										// baseline metrics, the same test getFullSizeChart uses.
										if (item.getBaseLineMetrics() != null) {
											formatFullsizeBaseLineChart(chart, item);
										} else {
											formatFullsizeChart(chart, item);
										}

										spinner.hide();
									});
								}

								// A failed KPI request still draws the chart; only the KPI text
								// views are left as they were.
								@Override
								public void onFailure(Call<CdsResponse> call, Throwable t) {
									final LineData data1 = data;
									activity.runOnUiThread(() -> {
										if (data1 != null && data1.getEntryCount() > 0) {
											chart.setData(data1);
										} else {
											chart.setData(null);
										}
										chart.animateY(200);
										chart.fitScreen();
										if (item.getBaseLineMetrics() != null) {
											formatFullsizeBaseLineChart(chart, item);
										} else {
											formatFullsizeChart(chart, item);
										}
										spinner.setVisibility(View.GONE);
									});
								}
							});
                         } else {
							// Non-Application targets draw the same way as the KPI callbacks but
							// never touch kpiHolder.
							final LineData data1 = data;
							activity.runOnUiThread(() -> {

								if (data1 != null && data1.getEntryCount() > 0) {
									chart.setData(data1);
								} else {
									chart.setData(null);
								}
								chart.animateY(200);
								chart.fitScreen();
								if (item.getBaseLineMetrics() != null) {
									formatFullsizeBaseLineChart(chart, item);
								} else {
									formatFullsizeChart(chart, item);
								}
								spinner.setVisibility(View.GONE);

							});
                        }
                    } else {
                        // An unsuccessful HTTP status clears the chart and leaves the item's
                        // stored metrics unchanged.
                        activity.runOnUiThread(() -> {
                            chart.setData(null);
                            spinner.setVisibility(View.GONE);
                        });
                    }
                }

                @Override
                public void onFailure(Call<List<ViolationChartMetric>> call, Throwable t) {
                    // A network failure is handled like an unsuccessful status: no data, spinner
                    // gone.
                    activity.runOnUiThread(() -> {

                        chart.setData(null);
                        spinner.setVisibility(View.GONE);

                    });
                }
            });
        }


        return chart;
    }

	/**
	 * Writes six KPI values into text views found by id under kpiHolder. Each must exist there, or
	 * findViewById yields null and setText throws.
	 */
	static void setKpiSummary(Summary summary, View kpiHolder){
    	Context context = kpiHolder.getContext();

		((TextView)kpiHolder.findViewById(R.id.kpi_apdex)).setText(NRStringUtils.getValueString(GraphName.KPI_APDEX, summary, context));
		((TextView)kpiHolder.findViewById(R.id.kpi_response)).setText(NRStringUtils.getValueString(GraphName.KPI_RESPONSE, summary, context));
		((TextView)kpiHolder.findViewById(R.id.kpi_throughput)).setText(NRStringUtils.getValueString(GraphName.KPI_THROUGHPUT, summary, context));
		((TextView)kpiHolder.findViewById(R.id.kpi_error)).setText(NRStringUtils.getValueString(GraphName.KPI_ERROR, summary, context));
		((TextView)kpiHolder.findViewById(R.id.kpi_cpu)).setText(NRStringUtils.getValueString(GraphName.KPI_CPU, summary, context));
		((TextView)kpiHolder.findViewById(R.id.kpi_memory)).setText(NRStringUtils.getValueString(GraphName.KPI_MEMORY, summary, context));
	}

    /**
     * Synchronized on the class, like getChartData. Data already on the chart is reused as is.
     * Only a chart with no data is rebuilt from the metrics cached on the item, and the summary
     * shown is whatever getViolationChart last stored.
     */
    public synchronized static LineChart getFullSizeChart(NRLineChart chart, ViolationListItem item, View kpiHolder){


        LineData data = chart.getData();

        if(data == null){
            if(item.getBaseLineMetrics() != null) {
                data = getBaseLineData(chart.getContext(), item, chart);
            } else {
                data = getChartData("#30BEDE", item, chart);
            }
            chart.setData(data);
        }

        setKpiSummary(item.getSummary(), kpiHolder);

        if(item.getBaseLineMetrics() != null){
            formatFullsizeBaseLineChart(chart, item);
        }else{
            formatFullsizeChart(chart, item);
        }

        chart.animateY(250);
        chart.fitScreen();
        // Forces a redraw after the data, formatting and layout params have changed.
        chart.invalidate();

        return chart;

    }

    /**
     * Builds two data sets from the closed metrics, or the open ones if none are closed. One is
     * the metric line. The other is a stepped, filled band at a constant height spanning the same
     * x range. When a threshold string is present, the chart's left-axis limit line is replaced as
     * a side effect. Returns null when there are no metrics.
     */
    synchronized static LineData getChartData(String graphColor, ViolationListItem item, NRLineChart chart){

        LineData data = null;

		List<ViolationChartMetric> metrics = item.getClosedMetrics();
		if(metrics == null){
			metrics = item.getOpenMetrics();
		}

        if(metrics != null && metrics.size() > 0) {

			ArrayList<Entry> metricVals = new ArrayList<Entry>();

			float thresholdValue = 0;

			LimitLine limitLine = null;
            String threshold = item.getThresholdValue();

			// A null or empty threshold leaves thresholdValue at 0 and adds no limit line. A
			// non-numeric string makes Float.parseFloat throw NumberFormatException.
			if(threshold != null && threshold.length() > 0) {
                thresholdValue = Float.parseFloat(threshold);
                limitLine = new LimitLine(thresholdValue);
                // Severity above 2 picks the first color and anything else the second. The band
                // below applies the same rule, so the line and band always match.
                if(item.getViolationSeverity() > 2) {
                    limitLine.setLineColor(Color.parseColor("#db5764"));
                } else {
                    limitLine.setLineColor(Color.parseColor("#ffba49"));
                }

                limitLine.setLineWidth(1f);
                limitLine.disableDashedLine();
            }

			for(ViolationChartMetric metric : metrics) {
				List<HawthornTimeSlice> timeslices = metric.getTimeSlices();
				// Each metric must carry at least two time slices, because only the second is
				// plotted; fewer throws IndexOutOfBoundsException.
				HawthornTimeSlice midTimeSlice = timeslices.get(1);
				// Slices with null display text, or text containing "No ", are skipped. The line
				// then joins the neighbouring points across the gap.
				if(midTimeSlice.getDisplayY() != null && !midTimeSlice.getDisplayY().contains("No ")) {
					metricVals.add(new Entry(NRDateUtils.getBeginTimeMinutes(midTimeSlice.getxVal()), (float) midTimeSlice.getyVal()));
				}
			}

			LineDataSet dataSet = new LineDataSet(metricVals, "VIOLATION_VALS");
			dataSet.setLineWidth(1.0f);
			dataSet.setDrawCircles(false);
			dataSet.setColor(Color.parseColor(graphColor));
			dataSet.setDrawValues(false);

            // The band height is the larger of the highest plotted value and the threshold. With
            // values peaking at 80 and threshold 100, yMax is 100, so the band reaches the limit
            // line. Without a threshold, the 0 default leaves the data maximum in charge for any
            // positive data.
            float yMax = Math.max(dataSet.getYMax(), thresholdValue);

            ArrayList<Entry> violationArea = new ArrayList<>();

            // One band point per plotted point keeps the band exactly as wide as the metric line.
            for(Entry entry: metricVals) {
                violationArea.add(new Entry(entry.getX(), yMax));
            }
            LineDataSet set = new LineDataSet(violationArea, "violation area");
            set.setDrawCircles(false);
            if(item.getViolationSeverity() > 2) {
                set.setColor(Color.parseColor("#db5764"));
                set.setFillColor(Color.parseColor("#db5764"));
            } else {
                set.setColor(Color.parseColor("#ffba49"));
                set.setFillColor(Color.parseColor("#ffba49"));
            }

            // The fill alpha is 50 out of 255, so the line drawn over the band stays visible.
            set.setFillAlpha(50);
            set.setDrawFilled(true);
            set.setMode(LineDataSet.Mode.STEPPED);

            data = new LineData();

            // The band is added first, so it is drawn beneath the metric line.
            data.addDataSet(set);
            data.addDataSet(dataSet);

            // Recomputes the data's min and max after the sets are added, so axis ranges reflect
            // both.
            data.notifyDataChanged();

            if(limitLine != null) {
                YAxis axisLeft = chart.getAxisLeft();
                // Existing limit lines are removed first, so a chart rebuilt several times keeps
                // only one threshold line.
                axisLeft.removeAllLimitLines();
                axisLeft.addLimitLine(limitLine);
                axisLeft.setDrawLimitLinesBehindData(true);
            }

        }else{
            // With no metrics the item's Y-label flag is cleared and null is returned; callers
            // then set null data on the chart.
            item.setShowYLabels(false);
        }




        return data;
    }

    /**
     * Builds five data sets from the baseline metrics: band top, band bottom, averages, a red line
     * of actual values, and the actual values again carrying the band edges. Metrics with an x of
     * zero or less are skipped. An empty result still yields LineData holding five empty sets.
     */
    static LineData getBaseLineData(Context context, ViolationListItem item, NRLineChart chart){
        List<ViolationChartMetric> metrics = item.getBaseLineMetrics();

        ArrayList<Entry> metricVals = new ArrayList<>();

        ArrayList<Entry> metricPoints = new ArrayList<>();
        ArrayList<Entry> faults_max = new ArrayList<>();
        ArrayList<Entry> faults_min = new ArrayList<>();

        ArrayList<Entry> faults = new ArrayList<>();

        ArrayList<ILineDataSet> allLines = new ArrayList<>();

        for(ViolationChartMetric metric : metrics) {
            if(metric.getX() > 0) {

                // The x value is the metric's begin time in minutes, the same x unit that
                // getChartData uses.
                float x = NRDateUtils.getBeginTimeMinutes(metric.getBegin_time());

                Entry avgEntry = new Entry(x, (float) metric.getAverage_value());

                // The band is the average plus or minus stddev times nsigma. An average of 200, a
                // stddev of 10 and nsigma 3 give a top of 230 and a bottom of 170.
                Entry entry_max = new Entry(x, (float) (metric.getAverage_value() + (metric.getBaseline_stddev() * metric.getNsigma())));
                Entry entry_min = new Entry(x, (float) (metric.getAverage_value() - (metric.getBaseline_stddev() * metric.getNsigma())));

                faults_max.add(entry_max);
                faults_min.add(entry_min);

                Entry faultAreaEntry = new Entry(x, (float) metric.getY());
                faults.add(faultAreaEntry);

                metricVals.add(avgEntry);
                // The same actual y goes into the red line and into this set. Here each entry also
                // carries a BaseLineDeviation with the band edges for that x.
                metricPoints.add(new Entry(x, (float) metric.getY(), new BaseLineDeviation(entry_max.getY(), entry_min.getY())));

            }

        }

        LineDataSet metricPointsDataSet = new LineDataSet(metricPoints, "VIOLATION_VALS");
        metricPointsDataSet.setDrawCircles(false);
        metricPointsDataSet.setColor(ContextCompat.getColor(context, R.color.baseline_val));
        metricPointsDataSet.setLineWidth(1.0f);
        metricPointsDataSet.setDrawValues(false);
        metricPointsDataSet.setMode(LineDataSet.Mode.LINEAR);

        LineDataSet metricValsDataSet = new LineDataSet(metricVals, "averages");
        metricValsDataSet.setDrawCircles(false);
        metricValsDataSet.setColor(ContextCompat.getColor(context, android.R.color.darker_gray));
        metricValsDataSet.disableDashedLine();
        metricValsDataSet.setLineWidth(2.0f);
        metricValsDataSet.setDrawCircles(false);
        metricValsDataSet.setDrawValues(false);

        LineDataSet faults_max_DataSet = new LineDataSet(faults_max, "stdT");
        faults_max_DataSet.setColor(ContextCompat.getColor(context, R.color.baseline_grey));
        faults_max_DataSet.setDrawFilled(true);
        faults_max_DataSet.setFillAlpha(255);
        // The top line is filled, fully opaque in the card color, toward the viewport's content
        // height. Together with the bottom fill over the grey grid background set in
        // formatFullsizeBaseLineChart, only the band between the two lines stays grey.
        faults_max_DataSet.setFillFormatter((iLineDataSet, dataProvider) -> chart.getViewPortHandler().contentHeight());

        faults_max_DataSet.setFillColor(ContextCompat.getColor(context, R.color.nr_card_color));
        faults_max_DataSet.setLineWidth(1.0f);
        faults_max_DataSet.setDrawCircles(false);
        faults_max_DataSet.setDrawValues(false);

        LineDataSet faults_min_DataSet = new LineDataSet(faults_min, "stdB");
        faults_min_DataSet.setColor(ContextCompat.getColor(context, R.color.nr_card_color));
        faults_min_DataSet.setDrawFilled(true);
        faults_min_DataSet.setFillAlpha(255);
        // The bottom fill goes down to the left axis minimum. The lambda reads it at draw time, so
        // it follows later axis changes on this chart.
        faults_min_DataSet.setFillFormatter((iLineDataSet, dataProvider) -> chart.getAxisLeft().getAxisMinimum());

        LineDataSet faultDataSet = new LineDataSet(faults, "BASELINE_RED");
        faultDataSet.setDrawCircles(false);
        faultDataSet.setColor(ContextCompat.getColor(context, R.color.nr_health_red));
        faultDataSet.setLineWidth(1.0f);
        faultDataSet.setDrawValues(false);
        faultDataSet.setMode(LineDataSet.Mode.LINEAR);

        // The rest of the bottom band's styling is set here, apart from its creation above.
        faults_min_DataSet.setFillColor(ContextCompat.getColor(context, R.color.nr_card_color));
        faults_min_DataSet.setLineWidth(1.0f);
        faults_min_DataSet.setDrawCircles(false);
        faults_min_DataSet.setDrawValues(false);

        // Order sets the drawing order: both opaque band fills first, then the average, the red
        // value line, and the value points on top, so the fills never hide the lines.
        allLines.add(faults_max_DataSet);
        allLines.add(faults_min_DataSet);
        allLines.add(metricValsDataSet);
        allLines.add(faultDataSet);
        allLines.add(metricPointsDataSet);

        return new LineData(allLines);


    }

    /**
     * Styles a plain violation chart. The left axis shows labels inside the chart using the item's
     * Y formatter, and the right axis hides labels and line. The item is marked expanded. A new
     * DefaultRenderer is installed on every call.
     */
    public static LineChart formatFullsizeChart(NRLineChart chart, ViolationListItem item){

        chart.setNoDataTextColor(Color.BLACK);
        chart.setNoDataText(chart.getContext().getString(R.string.no_chart_data));
        chart.setDrawGridBackground(false);
        chart.getLegend().setEnabled(false);

        chart.getAxisLeft().setEnabled(true);
		chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
		chart.getAxis(YAxis.AxisDependency.RIGHT).setDrawLabels(false);
		chart.getAxis(YAxis.AxisDependency.RIGHT).setDrawAxisLine(false);
        chart.getAxis(YAxis.AxisDependency.LEFT).setDrawLabels(true);

        chart.setDrawingCacheEnabled(false);
        chart.setDrawBorders(false);
        chart.getXAxis().setEnabled(true);

		FormatUtilsMP.setHawthornViolationYAxisFormatter(item, chart.getAxis(YAxis.AxisDependency.LEFT));

		Context context = chart.getContext();
		RelativeLayout.LayoutParams NRLineChartFullSizeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  Math.round(context.getResources().getDimension(R.dimen.height_hawthorn_full_chart)));

		// Only a chart with no data gets the shorter spark-chart height. A chart holding data,
		// even stale data, keeps the full height.
		if(chart.getData() == null){
			NRLineChartFullSizeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(context.getResources().getDimension(R.dimen.height_card_spark_chart)));
		}

		chart.setLayoutParams(NRLineChartFullSizeLayoutParams);
		item.setExpanded(true);

        chart.setRenderer(new DefaultRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        chart.invalidate();
        return chart;

    }

    /**
     * Same axis and height rules as formatFullsizeChart, with a grey grid background that the band
     * fills in getBaseLineData depend on, styled X and Y axes, and no renderer change. It takes
     * any LineChart, not just NRLineChart.
     */
    public static LineChart formatFullsizeBaseLineChart(LineChart chart, ViolationListItem item){

        chart.setNoDataTextColor(Color.BLACK);
        chart.setNoDataText(chart.getContext().getString(R.string.no_chart_data));
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        chart.getAxis(YAxis.AxisDependency.RIGHT).setDrawLabels(false);
        chart.getAxis(YAxis.AxisDependency.RIGHT).setDrawAxisLine(false);
        chart.getAxis(YAxis.AxisDependency.LEFT).setDrawLabels(true);

        chart.setDrawingCacheEnabled(false);
        chart.setDrawBorders(false);
        chart.getXAxis().setEnabled(true);

        // Without the grid background the band between the two opaque fills would show the view
        // behind the chart instead of grey.
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(ContextCompat.getColor(chart.getContext(), R.color.baseline_grey));

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);

        YAxis yAxis = chart.getAxis( YAxis.AxisDependency.LEFT);
        yAxis.setDrawAxisLine(false);
        yAxis.setEnabled(true);
        yAxis.setDrawLabels(true);
        yAxis.setDrawTopYLabelEntry(true);
        yAxis.setTextSize(12f);
        // Asks for five Y-axis labels, with the top label kept, drawn inside the chart in black.
        yAxis.setLabelCount(5);
        yAxis.setDrawGridLines(false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setTextColor(Color.BLACK);

        FormatUtilsMP.setHawthornViolationYAxisFormatter(item, yAxis);

        Context context = chart.getContext();
        RelativeLayout.LayoutParams NRLineChartFullSizeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  Math.round(context.getResources().getDimension(R.dimen.height_hawthorn_full_chart)));

        if(chart.getData() == null){
            NRLineChartFullSizeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(context.getResources().getDimension(R.dimen.height_card_spark_chart)));
        }


        chart.setLayoutParams(NRLineChartFullSizeLayoutParams);
        item.setExpanded(true);

        chart.invalidate();
        return chart;

    }

    /**
     * Looks up the user who acknowledged the incident, stores their email on the item, then loads
     * their avatar image. In each of the four outcomes (image loaded, image error, unsuccessful
     * response, network failure) the image view is shown and the loading indicator is hidden.
     */
    public static void getEmailAndFillGravatar(Activity activity, HawthornService hawthornService, long accountId, AVLoadingIndicatorView loadingIndicatorView, ImageView gravatar, IncidentListItem item){

        hawthornService.getHawthornUserForAcknowledgedId(accountId, item.getAcknowledgedBy()).enqueue(new Callback<HawthornUser>() {
            @Override
            public void onResponse(Call<HawthornUser> call, Response<HawthornUser> response) {
                if(response.isSuccessful()) {

                    // The email is saved on the item before the UI post, and the lambda reads it
                    // back from the item to build the avatar URL.
                    item.setAcknowledgedByEmail(response.body().getEmail());

                    activity.runOnUiThread(() -> {
						// Picasso resizes to the acknowledge image dimension on both sides,
						// center-crops, and applies CircleTransform before loading into the image
						// view.
						Picasso.with(activity)
                                .load(NRUtils.getGravatarString(item.getAcknowledgedByEmail()))
                                .resizeDimen(R.dimen.size_image_hawthorn_acknowledge, R.dimen.size_image_hawthorn_acknowledge)
                                .centerCrop()
                                .transform(new CircleTransform())
                                .into(gravatar, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        gravatar.setVisibility(View.VISIBLE);
                                        loadingIndicatorView.hide();
                                    }

                                    @Override
                                    public void onError() {
                                        gravatar.setVisibility(View.VISIBLE);
                                        loadingIndicatorView.hide();
                                    }
                                });
                    });



                } else {
                    // An unsuccessful status still shows the image view, with whatever it held
                    // before, and stops the indicator.
                    activity.runOnUiThread(() -> {
                        gravatar.setVisibility(View.VISIBLE);
                        loadingIndicatorView.hide();
                    });
                }
            }

            @Override
            public void onFailure(Call<HawthornUser> call, Throwable t) {
                activity.runOnUiThread(() -> {
                    gravatar.setVisibility(View.VISIBLE);
                    loadingIndicatorView.hide();
                });
            }
        });

    }

}
