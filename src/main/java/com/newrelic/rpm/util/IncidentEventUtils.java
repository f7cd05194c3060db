/*
 * Expands incident events into one copy per context-chart name, works out for each copy which
 * graph to request and what chart descriptor to use, then fetches the metrics for that graph and
 * draws them. createdSingleChartEvents calls addGraphName, which uses getGraphName and
 * getChartType to set up each copy. A caller then passes each copy to getChart, which builds the
 * query window with getEndTime and getDuration and enqueues a CoreService request. The response
 * callback stores the metrics on the same event and calls addGraphToParent, which posts the
 * drawing to the view's thread. getChart relies on the graph name already being set on the event,
 * so events must go through createdSingleChartEvents first.
 */
package com.newrelic.rpm.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.IncidentEvent;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.MPButtonTag;
import com.newrelic.rpm.model.graphing.NRChartType;
import com.newrelic.rpm.model.graphing.NRMetricHolder;
import com.newrelic.rpm.model.graphing.NRMetricModel;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.rest.CoreService;
import com.newrelic.rpm.util.graph.MPChartUtils;
import com.newrelic.rpm.util.graph.NRGraphUtils;
import com.newrelic.rpm.view.charting.NRLineChart;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Utility class to assist with creating new charts (appserver, etc) from the
 * single chart names on an IncidentEvent object
 */
public class IncidentEventUtils {

    /**
     * The following will pull out the various single chart name types
     * that exist in the insight response.
     * @param list IncidentEvents to create the single chart events from
     * @param model IncidentModel from the root of the insight response
     * @return A new list with one copy of an event per single chart name, each with the graph name added to it,
     *         or the passed in list if it is null or empty
     */
    public static List<IncidentEvent> createdSingleChartEvents(NRAccount account, List<IncidentEvent> list, IncidentModel model) {
        // The model is read only inside this branch, so a null model is tolerated only when the
        // list is null or empty.
        if (list != null && list.size() > 0) {
            // The agent type comes from the root model, not from each event, so every copy in one
            // call is classified under the same agent type.
            String agentType = model.getAgent_type();

            // A fresh list is built so the caller's list is left in place. Events whose
            // context_chart is empty add nothing, so the result can be shorter than the input. For
            // example, two events with ["apdex", "throughput"] and [] give two copies, both made
            // from the first event.
            ArrayList<IncidentEvent> newEventList = new ArrayList<>();

            for (IncidentEvent event : list) {
                // Look at the context_chart to determine the type of chart it is
                for (String type : event.getContext_chart()) {
                    // The plugin id is set on the source event before each copy is made, and it is
                    // set again on every pass through the inner loop with the same value.
                    event.setPluginId(model.getPluginId());
                    // Each chart name gives its own copy, so one event with three chart names
                    // appears three times, each with a different graph name, chart type and title.
                    newEventList.add(addGraphName(event, type, agentType));
                }
            }
            // The parameter is reassigned so the single return below serves both the expanded case
            // and the null or empty case.
            list = newEventList;
        }

        return list;
    }


    /**
     * Copies the event rather than changing it, because the same source event is passed once for
     * each of its chart names and each copy needs its own graph settings.
     */
    private static IncidentEvent addGraphName(IncidentEvent event, String singleChartName, String agentType) {
        IncidentEvent ie = new IncidentEvent(event);
        // The graph name can be null when the chart name is unknown for a known agent type;
        // getChart then cannot choose a request for that copy.
        ie.setGraphName(getGraphName(agentType, singleChartName));
        // The chart type can be null both for an unknown chart name and for an agent type outside
        // the five checked strings.
        ie.setChartType(getChartType(agentType, singleChartName));
        // The raw chart name is kept as the title, and addGraphToParent later shows it in the
        // title view.
        ie.setChartTitle(singleChartName);

        return ie;
    }

    /**
     * Use the agent type and the single chart name to figure out what kind of chart
     * to display on the screen.
     *
     * @param agentType The agent type of the incident (application, server, named_transaction, mobile, component)
     * @param singleChartName The single chart name of the event
     * @return The chart type, or null if the combination is unknown
     */
    private static NRChartType getChartType(String agentType, String singleChartName) {
        // Comparisons use equals on agentType, so a null agent type throws a NullPointerException;
        // a null chart name is tolerated because it is always the argument, never the receiver.
        if (agentType.equals("application")) {
            if (singleChartName.equals("enduser_throughput")) {
                // Throughput, breakdown and response-time charts share the (true, true, false)
                // descriptor across application, server, named_transaction and mobile agents.
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("enduser_apdex")) {
                // Both apdex chart names get (false, false, true) here and under
                // named_transaction, the only combinations that set the third flag.
                return new NRChartType(false, false, true);
            } else if (singleChartName.equals("apdex")) {
                return new NRChartType(false, false, true);
            } else if (singleChartName.equals("enduser_breakdown")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("breakdown")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("throughput")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("error_rate")) {
                // Error-rate charts, including mobile_errors, get (false, true, false), the only
                // combinations with that descriptor.
                return new NRChartType(false, true, false);
            } else if (singleChartName.equals("mobile_errors")) {
                return new NRChartType(false, true, false);
            } else if (singleChartName.equals("mobile_rt")) {
                return new NRChartType(true, true, false);
            }
        } else if (agentType.equals("server")) {
            // Every recognised server chart name gets the same descriptor, so for servers only the
            // graph name differs between charts.
            if (singleChartName.equals("server_disk_io_utilization")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("worst_space_usage")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("cpu_usage")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("memory_usage")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("disk_io_utilization")) {
                return new NRChartType(true, true, false);
            }
        } else if (agentType.equals("named_transaction")) {
            if (singleChartName.equals("enduser_throughput")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("throughput")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("error_rate")) {
                return new NRChartType(false, true, false);
            } else if (singleChartName.equals("apdex")) {
                return new NRChartType(false, false, true);
            } else if (singleChartName.equals("breakdown")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("enduser_breakdown")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("enduser_apdex")) {
                return new NRChartType(false, false, true);
            }
        } else if (agentType.equals("mobile")) {
            // Mobile agents recognise just the two mobile chart names; the same names are also
            // accepted under application.
            if (singleChartName.equals("mobile_rt")) {
                return new NRChartType(true, true, false);
            } else if (singleChartName.equals("mobile_errors")) {
                return new NRChartType(false, true, false);
            }
        } else if (agentType.equals("component")) {
            // No items currently apply to component events
            return new NRChartType(false, false, false);
        }

        // Reached for an unrecognised chart name under the first four agent types, and for any
        // agent type not checked above. getGraphName returns NONE for the second case, so one
        // event can carry a NONE graph with a null chart type.
        return null;
    }

    /**
     * Use the agent type and the single chart name to figure out which graph to query for.
     *
     * @param agentType The agent type of the incident
     * @param singleChartName The single chart name of the event
     * @return The graph name; COMPONENT or NONE for other agent types, null if the chart name is unknown
     */
    private static GraphName getGraphName(String agentType, String singleChartName) {
        // Mirrors the branches of getChartType, so a chart name added to one method needs a
        // matching branch in the other to get both a graph and a descriptor.
        if (agentType.equals("application")) {
            if (singleChartName.equals("enduser_throughput")) {
                return GraphName.BrowserThroughput;
            } else if (singleChartName.equals("enduser_apdex")) {
                return GraphName.BrowserApdex;
            } else if (singleChartName.equals("apdex")) {
                return GraphName.AppserverApdex;
            } else if (singleChartName.equals("enduser_breakdown")) {
                return GraphName.BrowserResponseTime;
            } else if (singleChartName.equals("breakdown")) {
                return GraphName.AppserverResponseTime;
            } else if (singleChartName.equals("throughput")) {
                return GraphName.AppserverThroughput;
            } else if (singleChartName.equals("error_rate")) {
                return GraphName.AppserverErrorRate;
            } else if (singleChartName.equals("mobile_errors")) {
                // mobile_errors and mobile_rt under an application agent map to the same graphs as
                // under a mobile agent, so getChart sends both through the mobile requests keyed
                // by agent id.
                return GraphName.MobileHTTPErrorRate;
            } else if (singleChartName.equals("mobile_rt")) {
                return GraphName.MobileHTTPResponseTime;
            }
        } else if (agentType.equals("server")) {
            if (singleChartName.equals("server_disk_io_utilization")) {
                // server_disk_io_utilization and disk_io_utilization both map to ServerDiskIO, so
                // either name produces the same request.
                return GraphName.ServerDiskIO;
            } else if (singleChartName.equals("worst_space_usage")) {
                return GraphName.SeverFullestDisk;
            } else if (singleChartName.equals("cpu_usage")) {
                return GraphName.ServerCPU;
            } else if (singleChartName.equals("memory_usage")) {
                return GraphName.ServerMemory;
            } else if (singleChartName.equals("disk_io_utilization")) {
                return GraphName.ServerDiskIO;
            }
        } else if (agentType.equals("named_transaction")) {
            // Named-transaction graphs have their own GraphName values, and getChart uses the
            // named transaction id for them instead of the agent id.
            if (singleChartName.equals("enduser_throughput")) {
                return GraphName.TransBrowserThroughput;
            } else if (singleChartName.equals("throughput")) {
                return GraphName.TransAppServerThroughput;
            } else if (singleChartName.equals("error_rate")) {
                return GraphName.TransAppServerErrorRate;
            } else if (singleChartName.equals("apdex")) {
                return GraphName.TransAppServerApdex;
            } else if (singleChartName.equals("breakdown")) {
                return GraphName.TransAppServerResponseTime;
            } else if (singleChartName.equals("enduser_breakdown")) {
                return GraphName.TransBrowserResponseTime;
            } else if (singleChartName.equals("enduser_apdex")) {
                return GraphName.TransBrowserApdex;
            }
        } else if (agentType.equals("mobile")) {
            if (singleChartName.equals("mobile_rt")) {
                return GraphName.MobileHTTPResponseTime;
            } else if (singleChartName.equals("mobile_errors")) {
                return GraphName.MobileHTTPErrorRate;
            }
        } else if (agentType.equals("component")) {
            // Any chart name under a component agent gives COMPONENT, so getChart makes no request
            // and addGraphToParent shows the no-data view.
            return GraphName.COMPONENT;
        } else {
            // Any other agent type gives NONE, which is drawn the same way as COMPONENT. An
            // unknown chart name under a known agent type instead falls through to null below.
            return GraphName.NONE;
        }

        // A null graph name makes the switch in getChart throw a NullPointerException, which its
        // catch block logs; addGraphToParent is then never called, so the spinner stays visible.
        return null;
    }

    /**
     * Determine what graph to query for and into what kind of graph to show the data in.
     *
     * @param service The service object that will be utilized to query the Web service
     * @param event The incident event to utilize to query to the data point
     * @param reference A reference to a view which will have the chart view added to it
     * @param titleView  The TextView which will show the chart title
     */
    public static void getChart(CoreService service, final IncidentEvent event, final View reference, final TextView titleView) {
        // The graph name must already be set, normally by createdSingleChartEvents.
        final GraphName type = event.getGraphName();
        Context context = reference.getContext();
        final String aid;
        // The end time and duration are computed once, outside the try, so the same window is used
        // whichever request is chosen. Exceptions raised while computing them are not caught by
        // the catch below.
        final String end_time = getEndTime(event);
        // The context comes from the reference view, because getDuration reads localized duration
        // strings from resources.
        final String duration = getDuration(event, context);

        try {
            // The id is assigned once in each case before that case's request, and every case ends
            // in break.
            switch (type) {
                case BrowserThroughput:
                    // Application, browser, server and mobile graphs are keyed by the agent id,
                    // while every case sends the account id taken from the event.
                    aid = String.valueOf(event.getAgent_id());
                    // enqueue returns at once; the callback later stores the metrics on the same
                    // event object the caller passed in, so the event is shared between this call
                    // and the response.
                    service.getV1BrowserThroughputForAppIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            // For an unsuccessful HTTP response Retrofit's body() is null, and
                            // that null is passed to NRGraphUtils.getGraphList unchanged.
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            // Drawing happens only after the metrics are set, because
                            // addGraphToParent reads event.getMetrics() to fill the chart and
                            // build the buttons.
                            addGraphToParent(reference, titleView, event);
                        }

                        // The failure callback is empty, so a failed request leaves the view as it
                        // was, with the spinner still showing and no chart or no-data view added.
                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case BrowserResponseTime:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1EnduserBreakdownForAppIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case BrowserApdex:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1BrowserApdexForAppIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case AppserverApdex:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1AppServerApdexForAppIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case AppserverResponseTime:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1AppBreakdownForAppIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case AppserverThroughput:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1AppServerThroughputForAppIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case AppserverErrorRate:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1ErrorRatesForAppIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                // Server graphs still read getAgent_id(), so for server events that field holds
                // the server's id.
                case ServerDiskIO:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1DiskUtilizationForServerIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case SeverFullestDisk:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1FullestDiskForServerIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case ServerCPU:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1CpuForServerIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case ServerMemory:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1PhysicalMemoryForServerIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case TransBrowserThroughput:
                    // From here to the mobile cases the id is the named transaction id, matching
                    // the Trans graph names from getGraphName.
                    aid = String.valueOf(event.getNamed_transaction_id());
                    service.getV1BrowserThroughputForNamedTransactionIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case TransAppServerThroughput:
                    aid = String.valueOf(event.getNamed_transaction_id());
                    service.getV1AppServerThroughputForNamedTransactionIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case TransAppServerErrorRate:
                    aid = String.valueOf(event.getNamed_transaction_id());
                    service.getV1ErrorRateForNamedTransactionIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case TransAppServerResponseTime:
                    aid = String.valueOf(event.getNamed_transaction_id());
                    service.getV1AppServerForNamedTransactionIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case TransAppServerApdex:
                    aid = String.valueOf(event.getNamed_transaction_id());
                    service.getV1AppServerApdexForNamedTransactionIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case TransBrowserApdex:
                    aid = String.valueOf(event.getNamed_transaction_id());
                    service.getV1BrowserApdexForNamedTransactionIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case TransBrowserResponseTime:
                    aid = String.valueOf(event.getNamed_transaction_id());
                    service.getV1BrowserLoadTimeForNamedTransactionIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case MobileHTTPErrorRate:
                    // Mobile graphs return to the agent id, so both application-agent and
                    // mobile-agent events with mobile chart names send it.
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1ErrorBreakdownForMobileIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                case MobileHTTPResponseTime:
                    aid = String.valueOf(event.getAgent_id());
                    service.getV1ResponseTimeForMobileIdWithDuration(String.valueOf(event.getAccount_id()), aid, duration, end_time).enqueue(new Callback<List<NRMetricModel>>() {
                        @Override
                        public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
                            event.setMetrics(NRGraphUtils.getGraphList(response.body()));
                            addGraphToParent(reference, titleView, event);
                        }

                        @Override
                        public void onFailure(Call<List<NRMetricModel>> call, Throwable t) {
                        }
                    });
                    break;
                // No request is made, so the event keeps whatever metrics it already had;
                // addGraphToParent does not read them for this graph name.
                case COMPONENT:
                    // Currently no graphs.  Will still set to no_data.
                    addGraphToParent(reference, titleView, event);
                    break;
                case NONE:
                    // default and set to no_data
                    addGraphToParent(reference, titleView, event);
                    break;
                // Every GraphName value produced by getGraphName has a case above, so default is
                // reached only for a value not handled here; nothing is drawn and the spinner
                // stays visible.
                default:
                    break;
            }
        } catch (Exception e) {
            // Only exceptions thrown while choosing and enqueuing a request reach this block;
            // errors inside the callbacks happen later and are outside this try.
            NRConfig.logMessageWithCollector(Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Can be called from any thread, because all view work is posted to the reference view. The
     * reference must be a ViewGroup that contains the spinner, the chart and the FlowLayout looked
     * up by id; the casts below fail otherwise.
     */
    public static void addGraphToParent(final View reference, final TextView titleView, final IncidentEvent event) {
        // post runs the work on the thread that owns the view, so network callbacks can call this
        // method without touching views directly.
        reference.post(new Runnable() {
            @Override
            public void run() {
                // The spinner is hidden in both branches, because either a chart or the no-data
                // view replaces it.
                AVLoadingIndicatorView spinner = (AVLoadingIndicatorView) reference.findViewById(R.id.incident_event_spinner);
                spinner.setVisibility(View.GONE);

                NRLineChart chart = (NRLineChart) reference.findViewById(R.id.incident_event_chart);
                final FlowLayout layout = (FlowLayout) reference.findViewById(R.id.incident_graph_button_parent);

                // NONE and COMPONENT are the graph names for which getChart makes no request, so
                // they always get the no-data view instead of a chart.
                if (event.getGraphName() == GraphName.NONE || event.getGraphName() == GraphName.COMPONENT) {
                    chart.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);

                    LayoutInflater inflater = LayoutInflater.from(reference.getContext());
                    // The no-data view is found by its tag, so calling this again on the same
                    // reference reuses the existing view and adds no duplicate.
                    View v = reference.findViewWithTag("NODATA");

                    if (v == null) {
                        // Inflated with a null parent and then added to the reference directly, so
                        // it sits after the existing children of the reference.
                        v = inflater.inflate(R.layout.no_data, null, false);
                        v.setTag("NODATA");
                        ViewGroup vg = (ViewGroup) reference;
                        vg.addView(v);
                    }
                } else {
                    // Removing an earlier no-data view lets a reference that once showed no data
                    // switch back to the chart.
                    View noData = reference.findViewWithTag("NODATA");
                    if (noData != null) {
                        ViewGroup vg = (ViewGroup) reference;
                        vg.removeView(noData);
                    }

                    chart.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);

                    // Clearing before filling stops data from an earlier call on the same chart
                    // from staying on screen with the new metrics.
                    chart.clear();
                    // The graph name tells MPChartUtils how to build the series from the holders
                    // stored by the network callback.
                    MPChartUtils.fillGraph(chart, event.getGraphName(), event.getMetrics(), chart.getContext()); // Fill the line chart with data

                    final NRLineChart finalLineChartLarge = chart;
                    final FlowLayout finalLayout = layout;
                    // One listener is shared by all the series buttons. Each button's MPButtonTag
                    // holds its graph name and visibility flag, and clicking flips that flag and
                    // redraws the chart from the event's metrics.
                    View.OnClickListener toggleCategory = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MPButtonTag buttonTag = (MPButtonTag) view.getTag();
                            GraphName type = buttonTag.getGraphname();

                            // The alpha follows the flag, so a hidden series shows a button at 20%
                            // opacity and a visible one at full opacity.
                            if (buttonTag.shouldBeVisible()) {
                                buttonTag.setShouldBeVisible(false);
                                view.setAlpha(0.2f);
                            } else {
                                buttonTag.setShouldBeVisible(true);
                                view.setAlpha(1.0f);
                            }

                            view.invalidate();
                            // The chart is rebuilt from the whole metric list each time, using the
                            // visibility flags on the button tags in the layout to decide which
                            // series to show.
                            MPChartUtils.updateOldMetricChartData(type, finalLayout, finalLineChartLarge, event.getMetrics());
                        }
                    };

                    // The button tags are stored on the event so their visibility state can be
                    // read again after this runnable finishes.
                    ArrayList<MPButtonTag> tags = addButtons(event.getGraphName(), layout, event.getMetrics(), toggleCategory);
                    event.setMetricsButtons(tags);

                    // The title is set only in the chart branch, so in the no-data branch the
                    // title view keeps whatever text it already had.
                    titleView.setText(event.getChartTitle());
                    titleView.invalidate();

                    chart.invalidate();
                    reference.invalidate();
                }
            }
        });
    }

    /**
     * Delegates to MPChartUtils.addButtons with the same arguments and returns its list of tags
     * unchanged.
     */
    public static ArrayList<MPButtonTag> addButtons(GraphName name, FlowLayout layout, List<NRMetricHolder> metrics, View.OnClickListener listener) {
        return MPChartUtils.addButtons(name, layout, metrics, listener);
    }

    /**
     * Maps the span from created_at to the close time, or to now for an open incident, onto one of
     * the localized duration labels that getChart passes to each request.
     */
    private static String getDuration(IncidentEvent event, Context context) {
        // This default, a different string resource from the twenty-four-hour bucket below, is
        // returned when a parse fails or when either date is null.
        String selectedDuration = context.getString(R.string.twenty_four_hr);

        Date startTime;
        try {
            // A created_at that cannot be parsed throws ParseException, which skips the bucket
            // selection and leaves the default.
            startTime = NRDateUtils.getUtcFormatter().parse(event.getCreated_at());
            // For an open incident the end is the current instant, so the chosen label grows as
            // the incident stays open.
            Date endTime = getUtcEndTime(event);

            // A null start or end returns the default label early instead of failing on getTime.
            if (null == startTime || null == endTime) {
                return selectedDuration;
            }

            // The difference is in milliseconds, because Date.getTime returns milliseconds since
            // the epoch.
            long diff = (endTime.getTime() - startTime.getTime());

            // Every bucket excludes its lower bound and includes its upper bound. A zero or
            // negative span and anything above HOUR_24 fall through to the seven-day label. For
            // example, a span equal to MIN_60 gets last_sixty_min.
            if (diff > 0 && diff <= NRKeys.MIN_30) {
                selectedDuration = context.getString(R.string.last_thirty_min);
            } else if (diff > NRKeys.MIN_30 && diff <= NRKeys.MIN_60) {
                selectedDuration = context.getString(R.string.last_sixty_min);
            } else if (diff > NRKeys.MIN_60 && diff <= NRKeys.HOUR_3) {
                selectedDuration = context.getString(R.string.last_three_hour);
            } else if (diff > NRKeys.HOUR_3 && diff <= NRKeys.HOUR_12) {
                selectedDuration = context.getString(R.string.last_twelve_hour);
            } else if (diff > NRKeys.HOUR_12 && diff <= NRKeys.HOUR_24) {
                selectedDuration = context.getString(R.string.last_twenty_four_hour);
            } else {
                selectedDuration = context.getString(R.string.last_seven_day);
            }
        } catch (ParseException e) {
            // The exception is only printed; the method still returns a label, so getChart always
            // gets a duration.
            e.printStackTrace();
        }

        // Returns the chosen label as a localized string from resources, not a number.
        return selectedDuration;
    }

    /**
     * Gives the incident's end as a Date: the parsed closedAt when it is present, otherwise now. A
     * closedAt that cannot be parsed throws ParseException to getDuration.
     */
    private static Date getUtcEndTime(IncidentEvent ie) throws ParseException {
        String closedTime = ie.getClosedAt();

        // A present closedAt is parsed with the same UTC formatter as created_at, so both ends of
        // the span are read the same way.
        if (closedTime != null) {
            return NRDateUtils.getUtcFormatter().parse(closedTime);
        }

        // A Date is an instant in time, so passing the UTC time zone to Calendar does not change
        // the value returned; it is the current time.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
    }

    /**
     * Gives the end time sent to each request as a string: closedAt unchanged when present,
     * otherwise NRDateUtils' current-time value.
     */
    private static String getEndTime(IncidentEvent ie) {
        String closedTime = ie.getClosedAt();

        // For an open incident this reads the current time apart from getUtcEndTime, so the
        // request end time and the end used for the duration come from two separate reads of the
        // clock.
        if (closedTime == null) {
            closedTime = NRDateUtils.getCurrentTimeAsEndTime();
        }

        // A present closedAt is returned exactly as it arrived, without parsing, so its format
        // goes to the service as is.
        return closedTime;
    }
}
