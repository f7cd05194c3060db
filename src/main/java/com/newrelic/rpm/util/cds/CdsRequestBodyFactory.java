package com.newrelic.rpm.util.cds;

import com.newrelic.rpm.model.cds.CdsMetric;
import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.cds.CdsPresentation;
import com.newrelic.rpm.model.cds.CdsScope;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.meatballz.NRTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Factory class that aggregates a bunch of different request factory methods.
 *
 */
public class CdsRequestBodyFactory {

    /**
     * Requests our breakdown graphs.
     **/
    public static CdsMetricRequestBody getBreakdownRequestBody(long accountId, long agentId, CdsScope scope, NRTime time) {

        // The request targets exactly one agent, so the list always holds just agentId.
        ArrayList<Long> agents = new ArrayList<Long>();
        agents.add(agentId);
        HashMap<String, Object> params = new HashMap<String, Object>();
        // This flag is set on every request built here, and getMetricRequestBody sets the same
        // one.
        params.put("use_root_query_agent_ids", true);

        //check to see if the end time is in the future and if so use the current time instead.
        long endTime = (time.getStartTime() + time.getDuration()) > System.currentTimeMillis() ? System.currentTimeMillis() : (time.getStartTime() + time.getDuration());
        // Example: a startTime of 1,000,000 and a duration of 600,000 give an end of 1,600,000. If
        // now is 1,300,000, the end becomes 1,300,000 while the duration stays 600,000. The window
        // therefore shifts earlier rather than shrinking. Metrics are passed as null here, where
        // getMetricRequestBody passes a list.
        return new CdsMetricRequestBody(endTime, time.getDuration(), agents, accountId, "name", null, scope, params);

    }

    /**
     * Requests our util graphs.
     **/
    public static CdsMetricRequestBody getMetricRequestBody(GraphName name, long accountId, long agentId, CdsScope scope, NRTime time) {

        // Create our request body.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("use_root_query_agent_ids", true);

        ArrayList<Long> agents = new ArrayList<Long>();
        agents.add(agentId);

        //check to see if the end time is in the future and if so use the current time instead.
        long endTime = (time.getStartTime() + time.getDuration()) > System.currentTimeMillis() ? System.currentTimeMillis() : (time.getStartTime() + time.getDuration());

        // This uses the same clamped end time and duration as the breakdown request. Only the
        // metric list differs.
        return new CdsMetricRequestBody(endTime, time.getDuration(),
                agents,
                accountId, "name", getMetricsForGraphName(name), scope, params);
    }


    /**
     * The following may be able to be consolidated, as there are some duplicates in here.
     **/
    private static List<CdsMetric> getMetricsForGraphName(GraphName name) {


        // Names not listed fall to default and yield an empty list, never null. A null name throws
        // NullPointerException at the switch.
        List<CdsMetric> metrics = new ArrayList<CdsMetric>();
        switch (name) {
            case AppserverApdex:

                // The add order sets the array order in the request, with App Server apdex first
                // and End User second. The colors and labels match getCardApmCardVals.
                metrics.add(new CdsMetric("Apdex", "", new String[]{"score"}, new CdsPresentation("#65CBE4", "App Server")));
                metrics.add(new CdsMetric("EndUser/Apdex", "", new String[]{"score"}, new CdsPresentation("#EFDB7D", "End User")));
                break;

            case AppserverThroughput:
                // KPI_THROUGHPUT repeats this metric, and KPI_ERROR repeats the error rate below.
                // Keep the pairs in step when one changes.
                metrics.add(new CdsMetric("HttpDispatcher", "", new String[]{"requests_per_minute"}));
                break;

            case AppserverErrorRate:
                metrics.add(new CdsMetric("Errors/all", "", new String[]{"error_rate"}));
                break;

            case APM_NONWEB_THROUGHPUT:
                metrics.add(new CdsMetric("OtherTransaction/all", "", new String[]{"requests_per_minute"}));
                break;

            case KPI_CPU:
                metrics.add(new CdsMetric("CPU/User Time", "", new String[]{"time_percentage"}));
                break;

            case KPI_MEMORY:
                metrics.add(new CdsMetric("Memory/Physical", "", new String[]{"used_mb_by_host"}));
                break;

            case KPI_APDEX:
                // This is the same Apdex metric and presentation as AppserverApdex, but without
                // the End User series.
                metrics.add(new CdsMetric("Apdex", "", new String[]{"score"}, new CdsPresentation("#65CBE4", "App Server")));
                break;

            case KPI_ERROR:
                metrics.add(new CdsMetric("Errors/all", "", new String[]{"error_rate"}));
                break;

            case KPI_THROUGHPUT:
                metrics.add(new CdsMetric("HttpDispatcher", "", new String[]{"requests_per_minute"}));
                break;

            case KPI_RESPONSE:
                // This is the same HttpDispatcher metric as throughput, but it asks for
                // average_call_time instead.
                metrics.add(new CdsMetric("HttpDispatcher", "", new String[]{"average_call_time"}));
                break;

            default:
                break;
        }

        return metrics;
    }


    /**
     * Creates a request for our card view graph values.
     **/
    public static CdsMetricRequestBody getCardApmCardVals(String accountID, long agentID, NRTime time, CdsScope scope) {
        // Builds one request that holds every card value. The add order below fixes their order in
        // the metrics array.
        List<CdsMetric> metrics = new ArrayList<CdsMetric>();

        CdsMetric appServApdex = new CdsMetric("Apdex", "", new String[]{"score"}, new CdsPresentation("#65CBE4", "App Server"));

        CdsMetric endUserApdex = new CdsMetric("EndUser/Apdex", "", new String[]{"score"}, new CdsPresentation("#EFDB7D", "End User"));

        CdsMetric queueing = new CdsMetric("WebFrontend/QueueTime", "", new String[]{"average_call_time", "total_call_time"});

        CdsMetric throughput = new CdsMetric("HttpDispatcher", "", new String[]{"requests_per_minute", "average_call_time", "call_count"});

        CdsMetric error = new CdsMetric("Errors/all", "", new String[]{"call_count"});

        CdsMetric cpu = new CdsMetric("CPU/User Time", "", new String[]{"time_percentage"});

        CdsMetric memory = new CdsMetric("Memory/Physical", "", new String[]{"average_value"});

        CdsMetric transactions = new CdsMetric("OtherTransaction/all", "", new String[]{"call_count", "requests_per_minute", "average_call_time"});

        CdsMetric metricsReported = new CdsMetric("Agent/MetricsReported/count", "", new String[]{"calls_per_minute"});

        CdsMetric reporting = new CdsMetric("Instance/Reporting", "", new String[]{"calls_per_minute"});

        CdsMetric busy = new CdsMetric("Instance/Busy", "", new String[]{"calls_per_minute"});

        CdsMetric reqSpace = new CdsMetric("Supportability/MetricHarvest/transmit", "", new String[]{"calls_per_minute"});


        metrics.add(appServApdex);
        metrics.add(endUserApdex);
        metrics.add(queueing);
        metrics.add(throughput);
        metrics.add(error);
        metrics.add(cpu);
        metrics.add(memory);
        metrics.add(transactions);
        metrics.add(metricsReported);
        metrics.add(reporting);
        metrics.add(busy);
        metrics.add(reqSpace);

        ArrayList<Long> agents = new ArrayList<Long>();
        agents.add(agentID);

        if(scope == null){
            //Without a scope we omit the scope key
            //to get metric values for the account.

            //check to see if the end time is in the future and if so use the current time instead.
            long endTime = (time.getStartTime() + time.getDuration()) > System.currentTimeMillis() ? System.currentTimeMillis() : (time.getStartTime() + time.getDuration());

            // Long.parseLong throws NumberFormatException for a null or non-numeric accountID.
            return new CdsMetricRequestBody(endTime, time.getDuration(), agents, Long.parseLong(accountID), "name", metrics);
        }

        //check to see if the end time is in the future and if so use the current time instead.
        long endTime = (time.getStartTime() + time.getDuration()) > System.currentTimeMillis() ? System.currentTimeMillis() : (time.getStartTime() + time.getDuration());
        // CdsRequestSerializer still drops this scope unless it has hosts or real_agent_ids.
        return new CdsMetricRequestBody(endTime, time.getDuration(), agents, Long.parseLong(accountID), "name", metrics, scope);

    }

}
