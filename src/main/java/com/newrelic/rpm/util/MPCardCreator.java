/*
 * Builds the card views for detail screens. Each method inflates a layout for one card type with
 * no parent, fills its labels and values through NRStringUtils, and tags the root so a caller can
 * find the card again in a container. Charts are handed to MPChartUtils. The synthetics frequency
 * and failures cards pair a create method with an update method: create inflates and tags, then
 * delegates filling to update, so a caller can refresh a card later by passing its root view back
 * in. Missing data gives placeholder text, an empty card or a "no failures" row.
 */
package com.newrelic.rpm.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.core.MobileModel;
import com.newrelic.rpm.model.core.PluginSummary;
import com.newrelic.rpm.model.graphing.CardTag;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.NRChartType;
import com.newrelic.rpm.model.graphing.NRMetricHolder;
import com.newrelic.rpm.model.graphing.ScatterLineData;
import com.newrelic.rpm.model.graphing.Summary;
import com.newrelic.rpm.model.interfaces.MetricHolder;
import com.newrelic.rpm.model.synthetics.SyntheticsAvailability;
import com.newrelic.rpm.model.synthetics.SyntheticsEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsLocation;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.graph.MPChartUtils;
import com.newrelic.rpm.view.ExpandableTextView;
import com.newrelic.rpm.view.charting.NRLineChart;

import java.util.HashMap;
import java.util.List;

/**
 * Has no fields, so one instance can serve any number of screens and calls share no state between
 * cards.
 */
public class MPCardCreator {

    /**
     * Builds the expanded chart card. When graphName is PLUGIN, thisCardObject must be a
     * PluginSummary or the casts below throw ClassCastException. The tag is a String, either the
     * component id or the enum name, so lookups by tag must compare against a String rather than
     * the GraphName itself.
     */
    @SuppressLint("NewApi")
    public CardView createFullSizeCard(final Object thisCardObject,
                                       final GraphName graphName,
                                       final NRChartType chartName,
                                       final List<NRMetricHolder> rechartsObjList,
                                       final Context context) {
        CardView cardView;

        // Inflating with a null parent and attachToRoot false returns the layout's own root,
        // detached, for the caller to add to its container.
        cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.card_expanded_chart, null, false);

        CardTag thisCardTag;

        // A plugin card is keyed by its component id, so several plugin cards sharing
        // GraphName.PLUGIN still get distinct tags; other cards use the enum name. The third
        // CardTag argument records which of these two cases was taken.
        if (thisCardObject instanceof PluginSummary) {
            thisCardTag = new CardTag(String.valueOf(((PluginSummary) thisCardObject).getComponentId()), graphName, false);
            cardView.setTag(String.valueOf(((PluginSummary) thisCardObject).getComponentId()));
        } else {
            thisCardTag = new CardTag(graphName.name(), graphName, true);
            cardView.setTag(graphName.name());
        }

        // Plugins format their own title and value from the PluginSummary; every other graph looks
        // its label and value up by graphName.
        if (graphName == GraphName.PLUGIN) {

            ((TextView) cardView.findViewById(R.id.card_label))
                    .setText(((PluginSummary) thisCardObject).getTitle());

            TextView summaryTextView = (TextView) cardView.findViewById(R.id.card_val);
            NRStringUtils.setCardValString(((PluginSummary) thisCardObject), summaryTextView);

        } else {
            ((TextView) cardView.findViewById(R.id.card_label))
                    .setText(NRStringUtils.getLabelString(graphName, context));

            TextView summaryTextView = (TextView) cardView.findViewById(R.id.card_val);
            NRStringUtils.setCardValString(NRStringUtils.getValueString(graphName, thisCardObject, context), summaryTextView);
        }
        return cardView;
    }

    /**
     * Builds a value-and-label card without a chart. Unlike the full-size card, the tag is the
     * GraphName enum itself, not its name.
     */
    public CardView createMetricOnlyCard(Object thisCardObject, GraphName graphName, Context context) {
        CardView cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.card_metric, null, false);
        cardView.setTag(graphName);

        TextView summaryTextView = (TextView) cardView.findViewById(R.id.card_metric_val);
        NRStringUtils.setCardValString(NRStringUtils.getValueString(graphName, thisCardObject, context), summaryTextView);

        ((TextView) cardView.findViewById(R.id.card_metric_label))
                .setText(NRStringUtils.getLabelString(graphName, context));

        return cardView;
    }

    /**
     * Builds a text card that expands and collapses in place. thisCardObject is the text shown,
     * not a model object.
     */
    public CardView createExpandableTextCard(String thisCardObject, GraphName graphName, Context context) {
        CardView cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.card_expandable_text, null, false);
        cardView.setTag(graphName);

        ExpandableTextView summaryTextView = (ExpandableTextView) cardView.findViewById(R.id.card_expand_text);

        NRStringUtils.setServerEnvironmentString(thisCardObject, summaryTextView);

        ImageView expandIndicatorImgView = (ImageView) cardView.findViewById(R.id.card_expand_indicator);

        // One listener serves both the text and the indicator arrow, so tapping either toggles the
        // text and hands the arrow to the view to update.
        View.OnClickListener clickListener = v -> summaryTextView.toggle(expandIndicatorImgView);

        expandIndicatorImgView.setOnClickListener(clickListener);
        summaryTextView.setOnClickListener(clickListener);

        return cardView;
    }

    /**
     * Builds a labelled line-chart card from per-metric data. When the map is null or empty, the
     * inflated card is discarded and a bare CardView with no tag is returned, so the caller gets
     * an empty placeholder rather than a chart with no data.
     */
    @SuppressLint("NewApi")
    public CardView createAppTransCard(GraphName graphName, String name, String code,
                                       HashMap<String,? extends MetricHolder> thisCardObject,
                                       Context context, GlobalPreferences gprefs) {
        CardView cardView = (CardView) LayoutInflater.from(context).inflate(R.layout.card_mp_metric_and_chart, null, false);
        cardView.setTag(graphName);

        TextView thisNameView = (TextView) cardView.findViewById(R.id.card_label);
        NRLineChart thisLineChart = (NRLineChart) cardView.findViewById(R.id.card_apptrans_chart);

        thisNameView.setText(name);

        // The size check keeps fillGraph from being called with nothing to plot.
        if (thisCardObject != null && thisCardObject.size() > 0) {
            // Chart
            MPChartUtils.fillGraph(thisLineChart, graphName, thisCardObject, context, gprefs);
        } else {
            // This replacement drops the label text and the graphName tag set above.
            cardView = new CardView(context);  // Add an empty card
        }
        return cardView;
    }

    /**
     * Builds the mobile crash summary card. The rate, affected-users and crash-count values all
     * come from the same MobileModel, each under its own GraphName key. clickListener is attached
     * to a dedicated overlay view, not to the whole card.
     */
    public View createCrashCard(MobileModel thisCardObject, HashMap<String,? extends MetricHolder> chartData,
                                       GraphName graphName, Context context, String fromTime, String toTime,
                                       View.OnClickListener clickListener) {

        View detailCrashCardView = LayoutInflater.from(context).inflate(R.layout.card_mp_mobile_crash, null, false);
        detailCrashCardView.setTag(graphName);

        TextView crashRateVal = (TextView) detailCrashCardView.findViewById(R.id.card_val);
        TextView crashRateName = (TextView) detailCrashCardView.findViewById(R.id.card_label);
        TextView crashTotalCrashes = (TextView) detailCrashCardView.findViewById(R.id.crash_card_crashes_val);
        TextView usersEffected = (TextView) detailCrashCardView.findViewById(R.id.crash_card_affected_val);
        TextView crashDate = (TextView) detailCrashCardView.findViewById(R.id.crash_card_date_val);
        View clickView = detailCrashCardView.findViewById(R.id.crash_card_click_view);
        crashRateName.setText(NRStringUtils.getLabelString(GraphName.MobileCrashRate, context));

        // With no model every value shows "- -", including the date, so the card keeps its layout
        // while data is missing.
        if (thisCardObject != null) {
            NRStringUtils.setCardValString(NRStringUtils.getValueString(GraphName.MobileCrashRate, thisCardObject, context), crashRateVal);
            NRStringUtils.setCardValString(NRStringUtils.getValueString(GraphName.MobileCrashUsersEffected, thisCardObject, context), usersEffected);
            NRStringUtils.setCardValString(NRStringUtils.getValueString(GraphName.MobileCrashCrashes, thisCardObject, context), crashTotalCrashes);
            // The date line reads as the "since" string plus the start of the fromTime..toTime
            // range, as computed by getDateLessDuration and then formatted.
            crashDate.setText(context.getString(R.string.since) + " " + NRDateUtils.getPrettyCrashDate(NRDateUtils.getDateLessDuration(context, fromTime, toTime)));
        } else {
            crashRateVal.setText("- -");
            usersEffected.setText("- -");
            crashTotalCrashes.setText("- -");
            crashDate.setText("- -");
        }

        // The listener is attached in both branches, so the card stays clickable even while it
        // shows placeholders.
        clickView.setOnClickListener(clickListener);
        // Chart
        View thisLineChart = detailCrashCardView.findViewById(R.id.card_spark_chart);
        int thisChartPrimaryColor = context.getResources().getColor(NewRelicApplication.getCurrentProduct().getColor());

        return detailCrashCardView;
    }

    /**
     * Builds a KPI card that shows its label and value at once while the spinner stays visible.
     * cardParent is not used for inflation, so the view comes back detached. The tag is the enum
     * name as a String.
     */
    public View createKpiCard(ViewGroup cardParent, Summary thisCardObject, GraphName graphName,
                              Activity _activity) {
        LayoutInflater inflater = LayoutInflater.from(_activity);
        View cardRoot = inflater.inflate(R.layout.card_kpi_chart, null, false);

        TextView cardLabel = (TextView) cardRoot.findViewById(R.id.card_label);
        TextView cardValue = (TextView) cardRoot.findViewById(R.id.card_val);
        View cardSpinner = cardRoot.findViewById(R.id.card_spinner);

        cardSpinner.setVisibility(View.VISIBLE);

        cardLabel.setText(NRStringUtils.getLabelString(graphName, _activity));
        cardValue.setText(NRStringUtils.getValueString(graphName, thisCardObject, _activity));

        NRLineChart kpichart = (NRLineChart) cardRoot.findViewById(R.id.card_chart);
        // Set KPI chart
        MPChartUtils.formatKpiChart(graphName, kpichart, _activity);

        cardRoot.setTag(graphName.name());
        return cardRoot;
    }

    /**
     * Fills three availability percentages from a map keyed by window. "30_minutes" and "30_days"
     * go to their own views, and any other key lands in the seven-day view. For example, keys
     * "30_minutes", "7_days" and "30_days" fill all three, while a second unknown key would
     * overwrite the seven-day text in HashMap iteration order.
     */
    public View createAvailabilityCard(SyntheticsMonitor monitor,
                                       HashMap<String, SyntheticsAvailability> availabilityHashMap,
                                       Context _context, String monitorId) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        View cardRoot = inflater.inflate(R.layout.card_availability, null, false);

        // Tagged with the monitor id, unlike the other synthetics cards, which are tagged by
        // GraphName.
        cardRoot.setTag(monitorId);
        TextView availThirtyVal = (TextView) cardRoot.findViewById(R.id.last_thirty_available);
        TextView availSevenVal = (TextView) cardRoot.findViewById(R.id.last_seven_available);
        TextView availThirtydayVal = (TextView) cardRoot.findViewById(R.id.last_thirty_min_available);

        // A non-empty map that lacks one of the windows leaves that view with whatever text the
        // layout gives it; only a null or empty map sets all three to "--".
        if (availabilityHashMap != null && availabilityHashMap.size() > 0) {
            for (String key: availabilityHashMap.keySet()){
                SyntheticsAvailability thisAvail = availabilityHashMap.get(key);
                if(key.equals("30_minutes")){
                    availThirtydayVal.setText(FormatUtils.getHttpPercentFormat().format(thisAvail.getSuccess_ratio()));
                } else if(key.equals("30_days")){
                    availThirtyVal.setText(FormatUtils.getHttpPercentFormat().format(thisAvail.getSuccess_ratio()));
                } else {
                    availSevenVal.setText(FormatUtils.getHttpPercentFormat().format(thisAvail.getSuccess_ratio()));
                }
            }
        }else{
            availSevenVal.setText("--");
            availThirtyVal.setText("--");
            availThirtydayVal.setText("--");
        }

        return cardRoot;
    }

    /**
     * Builds the monitor frequency card with its mute and disable buttons. With a null monitor,
     * nothing is filled and the buttons get no listeners or state.
     */
    public View createFrequencyCard(SyntheticsMonitor monitor,
                                       Context _context, GraphName graphName,
                                    View.OnClickListener disableClick,
                                    View.OnClickListener muteClick) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        View cardRoot = inflater.inflate(R.layout.card_frequency, null, false);
        cardRoot.setTag(graphName);

        TextView freqVal = (TextView) cardRoot.findViewById(R.id.frequency_value);
        TextView checkType = (TextView) cardRoot.findViewById(R.id.monitor_type);

        // Set Values
        if (monitor != null) {
            freqVal.setText(NRListStringUtils.getCardMonitorFrequency(monitor.getFrequency()));
            checkType.setText(NRStringUtils.getPrettyMonitorType(monitor));

            // Button state is set through the shared update method so that a later status change
            // can redraw the same view without rebuilding the card.
            updateFrequencyCard(cardRoot, monitor, disableClick, muteClick, _context);

        }

        return cardRoot;
    }

    /**
     * Builds the recent-failures card; the rows themselves come from updateSyntheticsFailuresCard.
     */
    public View createSyntheticsFailuresCard(GraphName graphName,
    List<SyntheticsEvent> failureList,
    Context _context, View.OnClickListener failureClick) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        View cardRoot = inflater.inflate(R.layout.card_synthetics_failures, null, false);
        cardRoot.setTag(graphName);

        // Set data
        updateSyntheticsFailuresCard(cardRoot, failureList, _context, failureClick);
        return cardRoot;
    }

    /**
     * Rebuilds the failure rows inside an existing failures card. It can be called repeatedly on
     * the same root because it clears the holder first.
     */
    public void updateSyntheticsFailuresCard(View cardRoot, List<SyntheticsEvent> failureList,
                                             Context _context, View.OnClickListener failureClick) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        LinearLayout holdingView = (LinearLayout) cardRoot.findViewById(R.id.failures_holder);
        // Clearing first keeps a refresh from stacking new rows under old ones.
        holdingView.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // All rows share one LayoutParams with 8dp top and bottom margins, converted to pixels for
        // the device density.
        int sideMarginEight = NRUtils.dpToPx(_context, 8.0F);
        lp.setMargins(0, sideMarginEight, 0, sideMarginEight);

        if (failureList != null && failureList.size() > 0) {
            int failureListSize = failureList.size();

            // Stops at index 5, so a list of ten failures shows six rows (indices 0 to 5), and a
            // list of three shows three.
            for (int incid = 0; incid < failureListSize && incid <= 5; incid++) {
                SyntheticsEvent thisCardObject = failureList.get(incid);

                View thisFailureView = inflater.inflate(R.layout.view_synthetics_failure, null, false);

                TextView failureDateVal = (TextView) thisFailureView.findViewById(R.id.failure_date);
                TextView failureLocVal = (TextView) thisFailureView.findViewById(R.id.failure_location);
                TextView failureMessageVal = (TextView) thisFailureView.findViewById(R.id.failure_message);


                failureDateVal.setText(NRDateUtils.getMonthDayYearFormat().format(thisCardObject.getTimestamp()));
                // The event holds only a location key; the label is looked up in the application's
                // shared locations map, which must already contain that key.
                failureLocVal.setText(NewRelicApplication.getInstance().getLocations().get(thisCardObject.getLocation()).getLabel());

                failureMessageVal.setText(thisCardObject.getError());

                // The row is tagged with its event, so failureClick can read which failure was
                // tapped from the clicked view's tag.
                thisFailureView.setTag(thisCardObject);

                thisFailureView.setOnClickListener(failureClick);

                thisFailureView.setLayoutParams(lp);

                holdingView.addView(thisFailureView);
            }
        }else{
            // An empty or null list gets a single plain text row built in code rather than
            // inflated.
            TextView noFailureView = new TextView(_context);
            noFailureView.setText(_context.getString(R.string.no_failures));
            noFailureView.setLayoutParams(lp);
            holdingView.addView(noFailureView);
        }
    }


    /**
     * Resets and redraws the mute and disable buttons from the monitor's status. The tags record
     * the current state for the click handlers: the mute tag is true only for "MUTED", the disable
     * tag is true for any other status that is not "ENABLED". For example, "DISABLED" yields mute
     * false and disable true.
     */
    public void updateFrequencyCard(View thisCardView,
                                    SyntheticsMonitor thisMonitor,
                                    View.OnClickListener disableClick,
                                    View.OnClickListener muteClick,
                                    Context _context) {
        TextView disableRoot = (TextView) thisCardView.findViewById(R.id.monitor_disable);
        TextView muteRoot = (TextView) thisCardView.findViewById(R.id.monitor_mute);
        // Resets alpha, enabled state and spinners so that a card left dimmed or busy by an
        // earlier mute or disable request becomes usable again.
        muteRoot.setAlpha(1);
        disableRoot.setAlpha(1);
        muteRoot.setEnabled(true);
        disableRoot.setEnabled(true);

        thisCardView.findViewById(R.id.mute_button_spinner).setVisibility(View.GONE);
        thisCardView.findViewById(R.id.disable_button_spinner).setVisibility(View.GONE);


        muteRoot.setOnClickListener(muteClick);
        disableRoot.setOnClickListener(disableClick);

        // A null status falls into the final branch and is shown the same as "ENABLED".
        if (thisMonitor.getMonitor_status() != null
                && !thisMonitor.getMonitor_status().equals("ENABLED")) {
            if(thisMonitor.getMonitor_status().equals("MUTED")){
                muteRoot.setTag(true);
                disableRoot.setTag(false);
                NRStringUtils.setSyntheticsButtons(muteRoot, _context, _context.getString(R.string.nr_muted), _context.getString(R.string.muted));
                NRStringUtils.setSyntheticsButtons(disableRoot, _context, _context.getString(R.string.nr_disabled), _context.getString(R.string.disable));

            }else{
                muteRoot.setTag(false);
                disableRoot.setTag(true);
                NRStringUtils.setSyntheticsButtons(muteRoot, _context, _context.getString(R.string.nr_muted), _context.getString(R.string.mute));
                NRStringUtils.setSyntheticsButtons(disableRoot, _context, _context.getString(R.string.nr_disabled), _context.getString(R.string.disabled));
            }
        }else{
            muteRoot.setTag(false);
            disableRoot.setTag(false);
            NRStringUtils.setSyntheticsButtons(muteRoot, _context, _context.getString(R.string.nr_muted), _context.getString(R.string.mute));
            NRStringUtils.setSyntheticsButtons(disableRoot, _context, _context.getString(R.string.nr_disabled), _context.getString(R.string.disable));
        }

        muteRoot.invalidate();
        disableRoot.invalidate();
    }

    /**
     * Builds the synthetics chart card with only its label set; screenData is not read here.
     */
    public View createSyntheticsChartCard(GraphName graphName, ScatterLineData screenData, Activity _activity) {
        LayoutInflater inflater = LayoutInflater.from(_activity);
        View cardRoot = inflater.inflate(R.layout.card_synthetics, null, false);
        cardRoot.setTag(graphName);

        TextView cardLabel = (TextView) cardRoot.findViewById(R.id.card_label);
        cardLabel.setText(NRStringUtils.getLabelString(graphName, _activity));
        View cardSpinner = cardRoot.findViewById(R.id.card_spinner);
        // The spinner stays visible until the chart is filled elsewhere.
        cardSpinner.setVisibility(View.VISIBLE);
        return cardRoot;
    }
}
