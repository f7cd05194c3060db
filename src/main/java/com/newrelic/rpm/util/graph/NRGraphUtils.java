/*
 * Static helpers that turn metric and crash data into graph inputs: grouping a time-ordered metric
 * list into per-series holders, building one toggle button per holder, mapping numeric graph types
 * to GraphName values, picking a color, and choosing crash chart range labels and end times.
 * getGraphList assigns each holder a z value, and createButtons copies that value into each
 * ButtonTag so a click can be traced back to its series. The crash duration methods both end in
 * getDurationString, which buckets a time span into one of four range labels. Only createButtons
 * touches views; the rest are pure calculations.
 */
package com.newrelic.rpm.util.graph;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.crash.Crash;
import com.newrelic.rpm.model.graphing.ButtonTag;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.NRMetricHolder;
import com.newrelic.rpm.model.graphing.NRMetricModel;
import com.newrelic.rpm.model.interfaces.MetricHolder;
import com.newrelic.rpm.util.FormatUtils;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.NRUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds only static methods and no fields, so calls share no state.
 */
public class NRGraphUtils {

    /**
     * Groups consecutive metrics sharing the same UI name into NRMetricHolders,
     * each tagged with its position as z value.
     */
    public static List<NRMetricHolder> getGraphList(List<NRMetricModel> metrics) {

        // Stays empty when metrics is null or empty.
        List<NRMetricHolder> holderList = new ArrayList<>();

        if (metrics != null && metrics.size() > 0) {
            // The first metric's name opens the first group.
            String currentName = metrics.get(0).getUi_name();
            ArrayList<NRMetricModel> nrMetricModels = new ArrayList<>();
            NRMetricHolder holder = new NRMetricHolder();
            int size = metrics.size();
            int index = 0;
            // zValue counts flushed groups and always equals holderList's size, so add(zValue,
            // holder) appends at the end.
            int zValue = 0;
            for (NRMetricModel metric : metrics) {
                try {
                    // The domain value becomes the end time divided by NRKeys.SECOND; if parsing
                    // fails the stack trace is printed, the metric keeps its previous domain
                    // value, and it is still grouped.
                    Date date = FormatUtils.getEndTimeFormatter().parse(metric.getEnd());
                    metric.setDomain_value(date.getTime() / NRKeys.SECOND);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same name as the open group and not the last element: the metric is only
                // collected.
                if (metric.getUi_name().equals(currentName) && index != size - 1) {
                    nrMetricModels.add(metric);

                } else if (index == size - 1) {
                    // The last metric forces a final flush; if its name differs, the open group is
                    // flushed first so the last metric ends up alone. Example: names A, A, B give
                    // [A, A] at z 0 and [B] at z 1, while A, A, A give one group at z 0.
                    if (!metric.getUi_name().equals(currentName)) {
                        holder.setMetrics(nrMetricModels);
                        holder.setZ_value(zValue);
                        holderList.add(holder.getZ_value(), holder);
                        zValue++;
                        nrMetricModels = new ArrayList<>();
                        holder = new NRMetricHolder();
                    }
                    // A one-element list reaches here at index 0 and becomes a single holder at z
                    // 0.
                    nrMetricModels.add(metric);
                    holder.setMetrics(nrMetricModels);
                    holder.setZ_value(zValue);
                    holderList.add(holder.getZ_value(), holder);
                    zValue++;


                } else {
                    // A name change before the end flushes the open group and starts a new one
                    // with this metric, so a name that comes back later, as in A, B, A, yields
                    // three holders.
                    holder.setMetrics(nrMetricModels);
                    holder.setZ_value(zValue);
                    holderList.add(holder.getZ_value(), holder);
                    zValue++;
                    currentName = metric.getUi_name();

                    nrMetricModels = new ArrayList<>();
                    holder = new NRMetricHolder();
                    nrMetricModels.add(metric);

                }
                index++;
            }


        }

        return holderList;
    }

    public static ArrayList<ButtonTag> createButtons(GraphName graphName, LinearLayout buttonContainer, List<NRMetricHolder> holders, View.OnClickListener clickListener) {
        ArrayList<ButtonTag> buttonTags = new ArrayList<>();
        if (holders != null) {
            LayoutInflater inflater = LayoutInflater.from(buttonContainer.getContext());
            // Both rows are looked up inside buttonContainer and cleared, so repeated calls
            // rebuild the buttons instead of adding to them.
            LinearLayout upperButtonLayout = (LinearLayout) buttonContainer.findViewById(R.id.graph_button_upper);
            LinearLayout lowerButtonLayout = (LinearLayout) buttonContainer.findViewById(R.id.graph_button_lower);

            upperButtonLayout.removeAllViews();
            lowerButtonLayout.removeAllViews();
            int holderSize = holders.size();

            // Upper row size: 4 or 5 holders give 2, 6 or 7 give 3, more than 7 give half by
            // integer division (9 gives 4); 1 to 3 holders give 3, so they all fit in the upper
            // row.
            int maxNumberOfUpperButtons = 3;
            if (holderSize == 4 || holderSize == 5) {
                maxNumberOfUpperButtons = 2;
            } else if (holderSize > 7) {
                maxNumberOfUpperButtons = Math.round(holderSize / 2);
            }

            boolean activeButton = false;
            // With a single holder the button gets no click listener, so that series cannot be
            // toggled.
            if (holderSize > 1) {
                activeButton = true;
            }


            int index = 0;
            // The caller's list is reversed for the loop and reversed back afterwards, so buttons
            // and returned tags run from the highest z value down while holders ends in its
            // original order.
            Collections.reverse(holders);
            boolean isUpperButtonLayer = true;

            for (NRMetricHolder holder : holders) {
                // Each holder must contain at least one metric; the first one supplies the tag
                // name, label and color.
                NRMetricModel nrMetricModel = holder.getMetrics().get(0);
                View v = inflater.inflate(R.layout.chart_button, null, false);
                v.setSelected(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                params.weight = 1.0f;
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.setMargins(6, 6, 6, 6);
                v.setLayoutParams(params);

                String color = holder.getMetrics().get(0).getColor();
                if (color == null) {
                    // A missing color is replaced by a random one, which is then prefixed with #
                    // and parsed like a stored color.
                    color = NRUtils.getRandomColor();

                }

                v.setBackgroundColor(Color.parseColor("#" + color));
                // The tag records the metric name, the holder's z value and graphName, which lets
                // clickListener map a button back to its series.
                ButtonTag buttonTag = new ButtonTag(true, nrMetricModel.getName(), holder.getZ_value(), graphName);
                v.setTag(buttonTag);
                TextView name = (TextView) v.findViewById(R.id.chart_button_name);
                String sname = nrMetricModel.getUi_name();
                if (sname != null) {
                    // Labels show each ^ in the name as /.
                    sname = sname.replace("^", "/");
                }
                name.setText(sname);
                if (activeButton) {
                    v.setOnClickListener(clickListener);
                }
                buttonTags.add(buttonTag);
                // Once the upper row is full, the remaining buttons go to the lower row
                if (index < maxNumberOfUpperButtons) {
                    index++;
                } else {
                    // Once cleared, isUpperButtonLayer never becomes true again, so exactly
                    // maxNumberOfUpperButtons buttons go in the upper row. Example with 7 holders:
                    // three upper, four lower.
                    isUpperButtonLayer = false;
                    index = 0;
                    // The lower row is only ever made visible here; this method never hides it.
                    lowerButtonLayout.setVisibility(View.VISIBLE);
                }
                if (isUpperButtonLayer) {
                    upperButtonLayout.addView(v);
                } else {
                    lowerButtonLayout.addView(v);
                }

            }
            Collections.reverse(holders);

        }
        return buttonTags;

    }

    /**
     * Maps a numeric graph type to its GraphName; any code not listed, including gaps between the
     * cases, falls back to PLUGIN.
     */
    public static GraphName getGraphName(int graphType) {
        GraphName graphName;
        switch (graphType) {
            case 348:
                graphName = GraphName.ELASTIC_DOC_COUNT;
                break;

            case 349:
                graphName = GraphName.ELASTIC_STORE_SIZE_MB;
                break;
            case 350:
                graphName = GraphName.ELASTIC_INDEXES_SEC;
                break;

            case 351:
                graphName = GraphName.ELASTIC_QUERIES_SEC;
                break;
            case 355:
                graphName = GraphName.MEME_CACHE_MISSED_GET_PERCENT;
                break;
            case 356:
                graphName = GraphName.MEM_CACHE_MEMEORY_PERCENT;
                break;
            case 357:
                graphName = GraphName.MEM_CACHE_EVICTIONS_SECOND;
                break;
            case 358:
                graphName = GraphName.MEM_CACHE_CONNECTIONS;
                break;
            case 359:
                graphName = GraphName.RESQUE_TOTAL_WORKERS;
                break;
            case 360:
                graphName = GraphName.RESQUE_FAILED_JOBS;
                break;
            case 361:
                graphName = GraphName.RESQUE_PENDING_JOBS;
                break;
            case 362:
                graphName = GraphName.RESQUE_FAILED_RATE;
                break;
            case 363:
                graphName = GraphName.RESQUE_PROCESSING_RATE;
                break;
            case 380:
                graphName = GraphName.SQL_VOLUME_READS;
                break;
            case 381:
                graphName = GraphName.SQL_VOLUME_WRITES;
                break;
            case 382:
                graphName = GraphName.SQL_CONNECTIONS_CONNECTED;
                break;
            case 383:
                graphName = GraphName.SQL_REPLICATION_LAG;
                break;
            case 386:
                graphName = GraphName.JUNIPER_ROUTING_ENGINE_PERCENT;
                break;
            case 387:
                graphName = GraphName.JUNIPER_ROUTING_ENGINE_MB;
                break;
            case 388:
                graphName = GraphName.JUNIPER_ROUTING_ENGINE_DEGREES;
                break;
            case 399:
                graphName = GraphName.F5_GLOBAL_CPU_PERCENT;
                break;
            case 400:
                graphName = GraphName.F5_THROUGHPUT_BITS_SEC;
                break;
            case 401:
                graphName = GraphName.F5_HTTP_REQUESTS_SEC;
                break;
            case 402:
                graphName = GraphName.F5_GLOBAL_TRANSACTIONS_SEC;
                break;
            case 403:
                graphName = GraphName.F5_GLOBAL_CONNECTIONS_SEC;
                break;
            case 409:
                graphName = GraphName.TEST_ONE;
                break;
            case 410:
                graphName = GraphName.TEST_TWO;
                break;
            default:
                graphName = GraphName.PLUGIN;
                break;
        }
        return graphName;
    }

    /**
     * Overwrites color for every entry, so the result is the color of whichever holder the HashMap
     * iterates last; an empty map returns the default #95a5a6.
     */
    public static String getColor(HashMap<String, ? extends MetricHolder> map) {

        Set<String> keys = map.keySet();
        String color = "#95a5a6";
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            MetricHolder metricHolder = map.get(iterator.next());
            color = "#" + metricHolder.getMetadata().getColor();

        }
        return color;
    }

    /**
     * Returns the smallest first_seen, using -1 as the not-yet-set marker, so an empty list
     * returns -1. Example: 50, 20, 30 give 20.
     */
    public static long getFirstSeenDate(List<Crash> crashes) {
        long firstSeen = -1;
        for (Crash crash : crashes) {
            long time = crash.getFirst_seen();
            if (firstSeen > time || firstSeen == -1) {
                firstSeen = time;
            }
        }

        return firstSeen;
    }

    public static String getCrashSparkChartDuration(Crash crash, Context context) {
        // First and last seen are scaled by NRKeys.SECOND into the unit that getDurationString
        // divides back into seconds.
        long firstSeen = crash.getFirst_seen() * NRKeys.SECOND;
        long lastSeen = crash.getLast_seen() * NRKeys.SECOND;

        return getDurationString(firstSeen, lastSeen, context);

    }

    /**
     * Measures from the earliest first_seen to now. A null or empty list leaves firstSeen at -1,
     * which stays negative after scaling and makes getDurationString return the three-day label.
     */
    public static String getCrashSparkChartDuration(List<Crash> crashes, Context context) {
        long firstSeen = -1;
        if (crashes != null) {

            for (Crash crash : crashes) {
                long time = crash.getFirst_seen();
                if (firstSeen >= time || firstSeen == -1) {
                    firstSeen = time;
                }
            }
        }


        long lastSeen = new Date().getTime();

        return getDurationString(firstSeen * NRKeys.SECOND, lastSeen, context);

    }

    /**
     * The label starts as the three-day string, which is also the result when either bound is zero
     * or negative.
     */
    public static String getDurationString(long firstSeen, long lastSeen, Context context) {
        String duration = context.getResources().getString(R.string.last_three_day);
        if (firstSeen > 0 && lastSeen > 0) {
            long diff = lastSeen - firstSeen;
            long seconds = diff / NRKeys.SECOND;
            if (seconds <= NRKeys.DAY_3_SEC) {
                duration = context.getResources().getString(R.string.last_three_day);
            } else if (seconds > NRKeys.DAY_3_SEC && seconds <= NRKeys.DAY_7_SEC) {
                duration = context.getResources().getString(R.string.last_seven_day);
            } else if (seconds > NRKeys.DAY_7_SEC && seconds < NRKeys.DAY_7_SEC * 4.25) {
                duration = context.getResources().getString(R.string.last_thirty_day);
            } else {
                duration = context.getResources().getString(R.string.last_ninety_day);
            }

        }
        return duration;
    }

    public static String getCrashChartEndTime(Crash crash, Context context) {

        String endDate;
        if (crash == null) {
            endDate = NRDateUtils.getCurrentTimeAsEndTime();
        } else {
            // The end time is last_seen scaled by NRKeys.SECOND plus two NRKeys.HOUR_24; with no
            // crash the current time is used instead.
            long time = (crash.getLast_seen() * NRKeys.SECOND) + (NRKeys.HOUR_24 * 2L);
            endDate = NRDateUtils.getEndTimeFormatter().format(Long.valueOf(time));
        }
        return endDate;
    }


}
