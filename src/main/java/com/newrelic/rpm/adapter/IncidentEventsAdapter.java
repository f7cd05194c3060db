/*
 * Feeds a list view with one row per incident event, each showing the agent name, the message, the
 * start and end times, and a chart of the event's metrics. Rows are inflated once and then
 * recycled: the holder is stored in the row's tag, and each getView call resets its fields. A row
 * whose event has no metrics yet shows a spinner and passes the row's chart container to
 * IncidentEventUtils.getChart; a row with metrics goes to addGraphToParent. The list comes from
 * the constructor or is replaced by updateData.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.core.IncidentEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.MPButtonTag;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.CoreService;
import com.newrelic.rpm.util.IncidentEventUtils;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.graph.MPChartUtils;
import com.newrelic.rpm.view.charting.NRLineChart;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class IncidentEventsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater mLayoutInflater;
    @Inject
    CoreService mService;
    @Inject
    GlobalPreferences mPrefs;
    private List<IncidentEvent> mItems;
    private int mActivePosition;
    private String mAgentName;

    public IncidentEventsAdapter(Context context, List<IncidentEvent> items, LayoutInflater context_inflater, String agentName) {
        // Injection runs first so that mService, which getView uses, is set before any row is
        // drawn; mService and mPrefs are package-private so the injector in this package can
        // assign them directly.
        NewRelicApplication.getInstance().inject(this);
        mItems = items;
        this.context = context;
        mLayoutInflater = context_inflater;
        mAgentName = agentName;
    }

    public void setActivePostion(int position) {
        mActivePosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public IncidentEvent getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is only the position, so IDs change when updateData swaps in a list in a
        // different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View hView = convertView;
        final IncidentEventRowHolder holder;
        final IncidentEvent item = getItem(position);

        // A recycled row from this adapter carries its holder in the tag, because the tag is set
        // whenever a row is inflated below.
        if (convertView != null) {
            holder = (IncidentEventRowHolder) convertView.getTag();
        } else {

            // The parent is passed for layout parameters, but attachToRoot is false because the
            // list view adds the row itself.
            hView = mLayoutInflater.inflate(R.layout.row_incident_event, parent, false);
            holder = new IncidentEventRowHolder(hView);
            hView.setTag(holder);

        }

        // Toggles a chart series on or off; the listener is created but never attached
        View.OnClickListener chartSelectListener = new View.OnClickListener() {
            public void onClick(View view) {
                MPButtonTag tag = (MPButtonTag) view.getTag();
                GraphName graphname = tag.getGraphname();

                int childcount = ((ViewGroup) view.getParent()).getChildCount();
                // With fewer than two buttons in the row, or for a PLUGIN graph, the click returns
                // before any toggle, so the only series cannot be hidden.
                if (childcount < 2 || graphname == GraphName.PLUGIN) {
                    return;
                }

                // Each click flips the tag's visibility flag and dims the button to 20% opacity
                // when hidden, or restores it to full opacity when shown.
                if (tag.shouldBeVisible()) {
                    tag.setShouldBeVisible(false);
                    view.setAlpha(0.2f);
                } else {
                    tag.setShouldBeVisible(true);
                    view.setAlpha(1f);
                }


                // Every branch hands the graph name, the button row, the chart and this item's
                // metrics to MPChartUtils.updateOldMetricChartData.
                switch (graphname) {
                    case TransAppServerApdex:
                    case TransAppServerErrorRate:
                    case TransAppServerThroughput:
                    case TransBrowserApdex:
                    case TransBrowserResponseTime:
                    case TransBrowserThroughput:
                    case TransAppServerResponseTime:
                    case BrowserAjaxTime:
                    case BrowserAjaxThroughput: {
                        MPChartUtils.updateOldMetricChartData(graphname, holder.buttonParent, holder.chart, item.getMetrics());
                        break;
                    }
                    case BrowserJSError:
                    case BrowserPLTime:
                    case BrowserPLThroughput:
                    case BrowserPLApdex:
                    case BrowserResponseTime:
                    case BrowserApdex:
                    case BrowserThroughput:
                    case AppserverApdex:
                    case AppserverErrorRate:
                    case AppserverResponseTime:
                    case AppserverThroughput: {
                        MPChartUtils.updateOldMetricChartData(graphname, holder.buttonParent, holder.chart, item.getMetrics());
                        break;
                    }
                    case ServerCPU:
                    case ServerDiskIO:
                    case ServerMemory:
                    case ServerNetworkIO:
                    case MobileHTTPErrorRate:
                    case MobileHTTPResponseTime:
                    case MobileNetworkFailure:
                    case MobileAppLaunch: {
                        MPChartUtils.updateOldMetricChartData(graphname, holder.buttonParent, holder.chart, item.getMetrics());
                        break;
                    }
                    default:
                        MPChartUtils.updateOldMetricChartData(graphname, holder.buttonParent, holder.chart, item.getMetrics());
                        break;
                }
                // The chart is told its data changed and is then invalidated so the toggled series
                // redraws.
                holder.chart.notifyDataSetChanged();
                holder.chart.invalidate();

                view.invalidate();
            }
        };

        holder.name.setText(mAgentName);
        holder.msg.setText(item.getMessage());
        String startedOn = NRStringUtils.getIncidentEventCreatedAtString(item.getCreated_at());
        NRStringUtils.setValAndLabelString(startedOn, holder.started);
        String endedOn = "";
        // Both branches set the text color, because a recycled row would otherwise keep the red of
        // an earlier open event; open events get plain text and closed ones get the
        // value-and-label form.
        if (item.isIs_open()) {
            holder.ended.setTextColor(ContextCompat.getColor(context, R.color.nr_health_red));
            endedOn = NRStringUtils.getIncidentEventClosedAtString(item, context);
            holder.ended.setText(endedOn);
        } else {
            holder.ended.setTextColor(ContextCompat.getColor(context, R.color.nr_text_color_default));
            endedOn = NRStringUtils.getIncidentEventClosedAtString(item, context);
            NRStringUtils.setValAndLabelString(endedOn, holder.ended);
        }


        // Both branches clear the chart so that a recycled row never shows the previous event's
        // graph; without metrics, the spinner replaces the hidden chart while getChart is called
        // with the service, the event and the container.
        if (item.getMetrics() == null) {
            holder.spinner.setVisibility(View.VISIBLE);
            holder.chart.clear();
            holder.chart.setVisibility(View.GONE);
            IncidentEventUtils.getChart(mService, item, holder.chartParent, holder.title);
        } else {
            holder.spinner.setVisibility(View.GONE);
            holder.chart.setVisibility(View.VISIBLE);
            holder.chart.clear();
            IncidentEventUtils.addGraphToParent(holder.chartParent, holder.title, item);
        }

        return hView;
    }

    /**
     * Only the reference is replaced; the caller must call notifyDataSetChanged for the list view
     * to redraw.
     */
    public void updateData(List<IncidentEvent> newList) {
        mItems = newList;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; ButterKnife.bind fills its fields
     * when it is constructed.
     */
    static class IncidentEventRowHolder {

        @BindView(R.id.incident_event_name)
        TextView name;

        @BindView(R.id.incident_event_message)
        TextView msg;

        @BindView(R.id.incident_event_started)
        TextView started;

        @BindView(R.id.incident_event_ended)
        TextView ended;
        @BindView(R.id.incident_event_chart_layout)
        RelativeLayout chartParent;
        @BindView(R.id.incident_event_spinner)
        AVLoadingIndicatorView spinner;
        @BindView(R.id.incident_event_chart)
        NRLineChart chart;
        @BindView(R.id.incident_event_chart_title)
        TextView title;
        @BindView(R.id.incident_graph_button_parent)
        FlowLayout buttonParent;


        IncidentEventRowHolder(View row) {
            ButterKnife.bind(this, row);
        }



    }


}
