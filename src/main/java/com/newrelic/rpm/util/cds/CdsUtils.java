/*
 * Builds graphing Summary objects from an aggregate CdsResponse and formats a label for a set of
 * scoped agents. The two summary methods walk the response's series once and keep the ones they
 * recognise by name. They then read single cells by column name from each kept series' first data
 * row, falling back to -1 or 0 when a series is absent. The KPI variant also derives CPU and
 * memory, choosing the interval series by fallback order. All three methods are static and share
 * no state.
 */
package com.newrelic.rpm.util.cds;

import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.cds.CdsSeries;
import com.newrelic.rpm.model.cds.RealAgent;
import com.newrelic.rpm.model.graphing.Summary;

import java.util.ArrayList;
import java.util.List;

public class CdsUtils {

    /**
     * Returns a Summary whose apdex fields start as "NS" and stay that way unless the matching
     * series appears; a null response yields only those defaults. Every numeric value is read from
     * row 0 of its series, so rows after the first contribute nothing.
     */
    public static Summary getKpiSummaryFromCdsAggregateResponse(CdsResponse response) {
        Summary summary = new Summary();
        summary.setApdex_score("NS");
        summary.setRum_apdex_score("NS");
        if(response != null) {
            List<CdsSeries> cdsSeriesList = response.getSeries();
            List columns = null;
            List<List<Number>> data = null;
            Number value = null;

            CdsSeries queueTimeSeries, httpDispatcherSeries, webTransactionSeries, cpuSeries, memorySeries,
                    metricAggregateSeries, instanceSeries, metricIntervalSeries, metricsReportedSeries,
                    instanceReportingSeries;
            webTransactionSeries = queueTimeSeries = httpDispatcherSeries = cpuSeries = memorySeries
                    = metricAggregateSeries = instanceSeries = metricIntervalSeries = metricsReportedSeries
                    = instanceReportingSeries = null;

            // Recognised series are kept by name, and a later series with the same name replaces
            // an earlier one; unknown names are ignored. The series list must be non-null, because
            // this loop runs before the try block.
            for (CdsSeries series : cdsSeriesList) {
                switch (series.getName()) {
                    case "Apdex":
                        // The score cell is stored as text through String.valueOf. These reads sit
                        // outside the try block, so a missing score column or empty data throws to
                        // the caller instead of being absorbed.
                        int indexOfScore = series.getColumns().indexOf("score");
                        summary.setApdex_score(String.valueOf((series.getData().get(0).get(indexOfScore))));
                        break;
                    case "EndUser/Apdex":
                        indexOfScore = series.getColumns().indexOf("score");
                        summary.setRum_apdex_score(String.valueOf((series.getData().get(0).get(indexOfScore))));
                        break;
                    case "HttpDispatcher":
                        httpDispatcherSeries = series;
                        break;
                    case "WebFrontend/QueueTime":
                        queueTimeSeries = series;
                        break;
                    case "CPU/User Time":
                        cpuSeries = series;
                        break;
                    case "Errors/all":
                        metricAggregateSeries = series;
                        break;
                    case "Memory/Physical":
                        memorySeries = series;
                        break;
                    case "Agent/MetricsReported/count":
                        metricsReportedSeries = series;
                        break;
                    case "OtherTransaction/all":
                        webTransactionSeries = series;
                        break;
                    case "Instance/Busy":
                        instanceSeries = series;
                        break;
                    case "Supportability/MetricHarvest/transmit":
                        metricIntervalSeries = series;
                        break;
                    case "Instance/Reporting":
                        instanceReportingSeries = series;
                        break;
                }
            }

            // Columns are taken before the try and data inside it; with no queue series both stay
            // null, and queueTime falls to -1.
            if (queueTimeSeries != null) columns = queueTimeSeries.getColumns();
            // Missing or malformed series leave the remaining values at their defaults
            try {
                if (queueTimeSeries != null) data = queueTimeSeries.getData();
                // Assigning value inside the condition lets one expression fetch the cell, test it
                // for null and convert it. An absent column gives indexOf -1, and get(-1) throws,
                // which the catch below absorbs.
                double queueTime =
                        (value = (data != null ? data.get(0)
                                .get(columns.indexOf("total_call_time")) : null)) != null? value.doubleValue() : -1;
                value = null;
                columns = httpDispatcherSeries != null ? httpDispatcherSeries.getColumns() : null;
                data = httpDispatcherSeries != null ? httpDispatcherSeries.getData() : null;
                // A count of -1 marks a missing dispatcher series, which keeps the queue-time
                // adjustment and the error-rate denominator from using it.
                long responsTimeCount = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("call_count")) : null)) != null? value.longValue() : -1;
                value = null;
                double responseTime = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("average_call_time")) : null)) != null? value.doubleValue() : -1;
                value = null;
                // Adds the queue time spread over each call to the average: an average of 0.2 with
                // 10 total queue time over 100 calls gives 0.2 + 10 / 100 = 0.3. Without a
                // positive queue time or count the average is kept as is, and a missing or
                // non-positive average becomes 0.
                if (responseTime > 0 && responsTimeCount > 0 && queueTime > 0)
                    responseTime += queueTime / responsTimeCount;
                else if(!(responseTime > 0)) responseTime = 0;
                summary.setResponse_time(responseTime);
                // Requests per minute are floored to a whole number; with no dispatcher series the
                // throughput is 0 rather than -1.
                double throughput = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("requests_per_minute")) : null)) != null? Math
                        .floor(value.doubleValue()) : 0;
                value = null;
                summary.setThroughput(throughput);

                columns = metricAggregateSeries != null ? metricAggregateSeries.getColumns() : null;
                data = metricAggregateSeries != null ? metricAggregateSeries.getData() : null;
                double errorRateCount = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("call_count")) : null)) != null? value.doubleValue() : -1;
                value = null;
                columns = webTransactionSeries != null ? webTransactionSeries.getColumns() : null;
                data = webTransactionSeries != null ? webTransactionSeries.getData() : null;
                // Other-transaction calls default to 0 rather than -1, so a missing series adds
                // nothing to the error-rate denominator.
                long nonWebCount = (value = data != null ? data.get(0)
                        .get(columns.indexOf("call_count")) : null)!= null? value.longValue() : 0;
                value = null;
                double nonWebThroughput = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("requests_per_minute")) : null))!= null? value.doubleValue() : -1;
                value = null;
                summary.setNonweb_throughput(nonWebThroughput);
                double nonWebResponseTime = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("average_call_time")) : null))!= null? value.doubleValue() : -1;
                value = null;
                summary.setNonweb_transaction_time(nonWebResponseTime);

                // Math.max turns a missing dispatcher count of -1 into 0: 5 errors with no
                // dispatcher series and 50 other calls give 5 / 50 = 0.1.
                double errorRate =
                        (responsTimeCount > 0 || nonWebCount > 0) && errorRateCount > 0
                                ? errorRateCount
                                / (Math.max(responsTimeCount, 0) + nonWebCount) : 0;
                summary.setError_rate(errorRate);

                columns = cpuSeries != null ? cpuSeries.getColumns() : null;
                data = cpuSeries != null ? cpuSeries.getData() : null;
                // The CPU time percentage is passed through unchanged, and is -1 when the series
                // is absent.
                double cpuTimePercentage = (value = (data != null ? data
                        .get(0).get(columns.indexOf("time_percentage")) : null)) != null? value.doubleValue() : -1;
                value = null;
                summary.setCpu(cpuTimePercentage);

                columns = memorySeries != null ? memorySeries.getColumns() : null;
                data = memorySeries != null ? memorySeries.getData() : null;
                double memoryLimit = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("average_value")) : null))!= null? value.doubleValue() : -1;
                value = null;
                columns = metricIntervalSeries != null ? metricIntervalSeries.getColumns() : null;
                data = metricIntervalSeries != null ? metricIntervalSeries.getData() : null;
                // Picks the first series that supplies both columns and data, in the order harvest
                // interval, metrics reported, instance reporting, instance busy. Each later step
                // runs only if the earlier ones left columns or data null.
                if (columns == null || data == null) {
                    columns = metricsReportedSeries != null ? metricsReportedSeries.getColumns() : null;
                    data = metricsReportedSeries != null ? metricsReportedSeries.getData() : null;
                } if (columns == null || data == null) {
                    columns = instanceReportingSeries != null ? instanceReportingSeries.getColumns() : null;
                    data = instanceReportingSeries != null ? instanceReportingSeries.getData() : null;
                } if (columns == null || data == null) {
                    columns = instanceSeries != null ? instanceSeries.getColumns() : null;
                    data = instanceSeries != null ? instanceSeries.getData() : null;
                }
                // calls_per_minute is read from whichever series won the fallback, so that column
                // name must exist in the chosen series or the read throws.
                double intervalValue = (value = (data != null
                        ? data.get(0).get(columns.indexOf("calls_per_minute")) : null)) !=null ? value.doubleValue() : -1;
                value = null;
                // Scales the product of the interval value and the average memory value by 1024 *
                // 1024, an int product of 1048576; for example, 2 and 0.5 give 1048576.
                summary.setMemory(intervalValue * memoryLimit * (1024 * 1024));
            } catch (Exception e) {
            }
        }
        // Once any read throws, the setters after it are skipped, so the returned summary holds
        // only what was set before the failure.
        return summary;
    }

    /**
     * Reads the same way as the KPI method but fills only apdex, response time, throughput,
     * non-web figures and error rate; CPU and memory are never set here.
     */
    public static Summary getSummaryFromCdsAggregateRespoinse(CdsResponse response) {
        Summary summary = new Summary();
        summary.setApdex_score("NS");
        summary.setRum_apdex_score("NS");
        if(response != null) {
            List<CdsSeries> cdsSeriesList = response.getSeries();
            List columns = null;
            List<List<Number>> data = null;
            Number value = null;

            CdsSeries queueTimeSeries, httpDispatcherSeries, webTransactionSeries, metricAggregateSeries;
            webTransactionSeries = queueTimeSeries = httpDispatcherSeries = metricAggregateSeries = null;

            // Only six names are matched here; CPU, memory and interval series in the response are
            // ignored.
            for (CdsSeries series : cdsSeriesList) {
                switch (series.getName()) {
                    case "Apdex":
                        int indexOfScore = series.getColumns().indexOf("score");
                        summary.setApdex_score(String.valueOf((series.getData().get(0).get(indexOfScore))));
                        break;
                    case "EndUser/Apdex":
                        indexOfScore = series.getColumns().indexOf("score");
                        summary.setRum_apdex_score(String.valueOf((series.getData().get(0).get(indexOfScore))));
                        break;
                    case "HttpDispatcher":
                        httpDispatcherSeries = series;
                        break;
                    case "WebFrontend/QueueTime":
                        queueTimeSeries = series;
                        break;
                    case "Errors/all":
                        metricAggregateSeries = series;
                        break;
                    case "OtherTransaction/all":
                        webTransactionSeries = series;
                        break;
                }
            }

            if (queueTimeSeries != null) columns = queueTimeSeries.getColumns();
            // Missing or malformed series leave the remaining values at their defaults
            try {
                if (queueTimeSeries != null) data = queueTimeSeries.getData();
                double queueTime =
                        (value = (data != null ? data.get(0)
                                .get(columns.indexOf("total_call_time")) : null)) != null? value.doubleValue() : -1;
                value = null;
                columns = httpDispatcherSeries != null ? httpDispatcherSeries.getColumns() : null;
                data = httpDispatcherSeries != null ? httpDispatcherSeries.getData() : null;
                long responseTimeCount = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("call_count")) : null)) != null? value.longValue() : -1;
                value = null;
                double responseTime = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("average_call_time")) : null)) != null? value.doubleValue() : -1;
                value = null;
                // Unlike the KPI method, response time becomes 0 unless the average, the call
                // count and the queue time are all positive. A response without queue time
                // therefore reports 0 even with a valid average.
                if (responseTime > 0 && responseTimeCount > 0 && queueTime > 0)
                    responseTime = responseTime + queueTime / responseTimeCount;
                else responseTime = 0;
                summary.setResponse_time(responseTime);
                // Throughput is not floored here, so a fractional requests-per-minute value is
                // kept as is.
                double throughput = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("requests_per_minute")) : null)) != null? value.doubleValue() : 0;
                value = null;
                summary.setThroughput(throughput);
                columns = metricAggregateSeries != null ? metricAggregateSeries.getColumns() : null;
                data = metricAggregateSeries != null ? metricAggregateSeries.getData() : null;
                double errorCount = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("call_count")) : null)) != null? value.doubleValue() : -1;
                value = null;
                columns = webTransactionSeries != null ? webTransactionSeries.getColumns() : null;
                data = webTransactionSeries != null ? webTransactionSeries.getData() : null;
                // Defaults to 0 for the same reason as in the KPI method: a missing series must
                // not shrink the error-rate denominator.
                long otherCount = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("call_count")) : null)) != null? value.longValue() : 0;
                value = null;
                double nonWebThroughput = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("requests_per_minute")) : null)) != null? value.doubleValue() : -1;
                value = null;
                summary.setNonweb_throughput(nonWebThroughput);
                double nonWebTransactionTime = (value = (data != null ? data.get(0)
                        .get(columns.indexOf("average_call_time")) : null)) != null? value.doubleValue() : -1;
                value = null;
                summary.setNonweb_transaction_time(nonWebTransactionTime);

                // Errors and at least one call count must be positive. For example, 5 errors over
                // 90 web and 10 other calls give 5 / 100 = 0.05, a fraction as the card's percent
                // format takes it.
                double errorRate = (responseTimeCount > 0 || otherCount > 0) && errorCount > 0
                        ? errorCount
                        / (Math.max(responseTimeCount, 0) + otherCount) : 0;
                summary.setError_rate(errorRate);
        } catch (Exception e) {
            }
        }
        return summary;
    }


    /**
     * Joins each agent's host with ", " and returns "All" for a null list. An empty list returns
     * an empty string, because the trim step is skipped when nothing was appended.
     */
    public static String getScopeString(ArrayList<RealAgent> scopedAgents) {
        StringBuffer scopeBuffer = new StringBuffer();
        if( scopedAgents != null ) {
            for (RealAgent realAgent : scopedAgents) {
                scopeBuffer.append(realAgent.getHost());
                scopeBuffer.append(", ");
            }
            if (scopeBuffer.length() > 0) {
                // Trims the trailing separator by deleting from the last comma, which is the one
                // just appended: hosts a and b build "a, b, ", lose everything from index 4 on,
                // and leave "a, b".
                scopeBuffer.delete(scopeBuffer.lastIndexOf(","), scopeBuffer.length());
            }
        } else {
            scopeBuffer.append("All");
        }
        return scopeBuffer.toString();
    }
}
