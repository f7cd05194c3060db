/*
 * Backs a list of alert violations and builds one expanded row per item, showing its severity
 * title, timing, threshold text, optional runbook and link rows, a KPI summary and a chart. The
 * constructor injects the services and the event bus, binds strings and colors from the activity,
 * and reads the current account id that is later used to load charts. getView reuses rows through
 * the holder stored in each view's tag and wires click listeners that only post events on the
 * shared bus, leaving the handling to other screens. updateData merges new items, re-sorts them by
 * the current mode and notifies on the UI thread, while sortList with a mode re-sorts at once.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.hawthorne.HawthornAppLinkButtonClickedEvent;
import com.newrelic.rpm.event.hawthorne.RunbookUrlClickEvent;
import com.newrelic.rpm.event.hawthorne.ShareViolationEvent;
import com.newrelic.rpm.event.hawthorne.ShowKpiChartsFragmentEvent;
import com.newrelic.rpm.event.login.RefreshTokenFailedEvent;
import com.newrelic.rpm.model.hawthorn.HawthornSortBy;
import com.newrelic.rpm.model.hawthorn.ViolationListItem;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.rest.HawthornService;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.NRStringUtils;
import com.newrelic.rpm.util.comparator.HawthornCriticalViolationsComparator;
import com.newrelic.rpm.util.comparator.HawthornViolationsMostRecentComparator;
import com.newrelic.rpm.util.comparator.HawthornViolationsOpenedDateComparator;
import com.newrelic.rpm.util.graph.HawthornGraphingUtil;
import com.newrelic.rpm.util.links.NRLinksUtils;
import com.newrelic.rpm.view.NRTextView;
import com.newrelic.rpm.view.charting.NRLineChart;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HawthornViolationsAdapter extends BaseAdapter {

    /**
     * Set during the constructor's inject call, which has to happen before the account check can
     * post on bus.
     */
    @Inject
    HawthornService hawthornService;
    @Inject
    CdsService cdsService;
    @Inject
    GlobalPreferences prefs;
    @Inject
    EventBus bus;

    /**
     * Resolved from the activity's resources by ButterKnife.bind in the constructor, not per row.
     */
    @BindString(R.string.inString)
    String inString;
    @BindString(R.string.is_violating)
    String isViolating;
    @BindString(R.string.threshold_label)
    String thresholdLabel;
    @BindString(R.string.is_violated)
    String violated;
    @BindString(R.string.goTo)
    String goTo;
    @BindString(R.string.warningViolation)
    String warningViolation;
    @BindString(R.string.criticalViolation)
    String criticalViolation;
    @BindString(R.string.nrql_label)
    String nrqlLabel;
    @BindString(R.string.violaionString)
    String violaionString;
    @BindString(R.string.nrql_link_text)
    String nrqlLinkTextString;
    /**
     * Severity colors picked by getTextColor: 1 is green, 2 orange, 3 red, and 0 or any other
     * value uses defaultColor.
     */
    @BindColor(R.color.text_body)
    int defaultColor;
    @BindColor(R.color.nr_red)
    int red;
    @BindColor(R.color.nr_orange)
    int orange;
    @BindColor(R.color.nr_green)
    int green;

    private final Activity mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Current sort mode; it starts as OPEN_DATE and is applied by every sortList and updateData
     * call.
     */
    private HawthornSortBy mSortBy;
    /**
     * Assigned, not copied, so the caller's list is the one sorted, appended to and cleared in
     * place; it may be null until updateData creates one.
     */
    private List<ViolationListItem> mItems;
    /**
     * When true, rows hide the link holder and arrow, and the KPI summary is shown but not
     * clickable.
     */
    @SuppressWarnings("PointlessBooleanExpression")
    private boolean isTargetView;
    /**
     * Stays 0 when no current account is found, and is passed unchanged to chart loading.
     */
    private long accId;
    private int mActivePosition;

    public HawthornViolationsAdapter(Activity context, List<ViolationListItem> items, LayoutInflater awesomeInflater, boolean isTarget) {
        // Injection must come first, since the account check below may post on bus.
        NewRelicApplication.getInstance().inject(this);
        // Binds only the BindString and BindColor fields from the activity; the row views are
        // bound per row by the holder.
        ButterKnife.bind(this, context);
        mItems = items;
        mContext = context;
        mLayoutInflater = awesomeInflater;
        mSortBy = HawthornSortBy.OPEN_DATE; // Default
        // Without a current account, accId keeps its default of 0 and a RefreshTokenFailedEvent is
        // posted for other code to handle.
        NRAccount currentAcct = ProviderHelper.getCurrentAccount(context.getContentResolver());
        if(currentAcct != null){
            accId = currentAcct.getAccountId();
        }else{
            bus.post(new RefreshTokenFailedEvent());
        }
        isTargetView = isTarget;
    }

    /**
     * Re-sorts the current items in place with the new mode and redraws; mItems must not be null
     * here, because Collections.sort is called on it directly.
     */
    public void sortList(HawthornSortBy sortBy){
        mSortBy = sortBy;
        sortList(mItems);
        notifyDataSetChanged();
    }

    public HawthornSortBy getSortBy(){
        return mSortBy;
    }

    public void setActivePostion(int pos){
        mActivePosition = pos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public ViolationListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the list is re-sorted.
        return position;
    }

    @SuppressWarnings("PointlessBooleanExpression")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        HawthornViolationRowHolder holder;
        // Every row is drawn expanded, so each item is flagged as expanded when it is bound.
        final ViolationListItem item = getItem(position);
        item.setExpanded(true);
        // New rows are inflated and bound once and keep their holder in the view tag; a recycled
        // row reuses that holder but still carries the previous item's visibility and listener
        // settings.
        if (convertView == null){
            v = mLayoutInflater.inflate(R.layout.row_hawthorn_violation, parent, false);
            holder = new HawthornViolationRowHolder(v);
            v.setTag(holder);
        }else{
            v = convertView;
            holder = (HawthornViolationRowHolder) v.getTag();
        }
        // The listeners capture this row's item, so they are rebuilt on each bind instead of being
        // kept in the holder.
        View.OnClickListener shareClickListener = arg0 -> bus.post(new ShareViolationEvent(item));
        View.OnClickListener onRunbookClickListener = arg0 -> bus.post(new RunbookUrlClickEvent(item.getRunbookURL()));
        // Builds the link event according to the product. Plugins and NRQL pass the instance id
        // before the group id, INFRASTRUCTURE passes a name derived from the target name plus the
        // condition name, and every other product passes the group id first along with an
        // ids-differ flag.
        View.OnClickListener onLinkArrowClickListener = arg0 -> {

                NRTime time = NRDateUtils.getIncidentTime(mContext, item);
                time.setLabel(violaionString);
                time.setPrettyLabel(violaionString);
                // Product names are compared ignoring case in this listener.
                if ("Plugins".equalsIgnoreCase(item.getTargetProduct()))
                    bus.post(new HawthornAppLinkButtonClickedEvent(item.getTargetInstanceId(), item.getTargetGroupId(), item.getTargetName(), "Plugins", time));
                else if ("NRQL".equalsIgnoreCase(item.getTargetProduct())) {
                    bus.post(new HawthornAppLinkButtonClickedEvent(item.getTargetInstanceId(), item.getTargetGroupId(), item.getTargetName(), "NRQL", time));
                } else if ("INFRASTRUCTURE".equalsIgnoreCase(item.getTargetProduct())){

                    bus.post(new HawthornAppLinkButtonClickedEvent(NRStringUtils.getMBTargetName(item.getTargetName()), item.getTargetGroupId(), item.getConditionName(), "INFRASTRUCTURE", time));
                }

                else {

                    // Application targets prefer the time window carried in the callback URL and
                    // use the incident time only when there is no URL; other types use the time
                    // built above, relabelled with violaionString.
                    if ("Application".equalsIgnoreCase(item.getTargetType())) {
                        NRTime incidentTime;
                        if (item.getCallbackUrl() != null) {
                            incidentTime = NRLinksUtils.getOriginalNRTimeFromUrl(mContext.getString(R.string.violation_time), mContext.getString(R.string.violation), item.getCallbackUrl());
                        } else {
                            incidentTime = NRDateUtils.getIncidentTime(mContext, item);
                        }

                        // The flag is true when the group and instance ids differ, for example
                        // group 10 with instance 42; calling equals on the group id requires it to
                        // be non-null.
                        bus.post(new HawthornAppLinkButtonClickedEvent(item.getTargetGroupId(),
                                                                    item.getTargetInstanceId(),
                                                                    item.getTargetName(),
                                                                    item.getTargetType(),
                                                                    !item.getTargetGroupId().equals(item.getTargetInstanceId()),
                                                                    incidentTime));
                    } else {
                        bus.post(new HawthornAppLinkButtonClickedEvent(item.getTargetGroupId(),
                                                                    item.getTargetInstanceId(),
                                                                    item.getTargetName(),
                                                                    item.getTargetType(),
                                                                    !(item.getTargetGroupId().equals(item.getTargetInstanceId())),
                                                                    time));
                    }
                }
        };

        // The title switches to critical at severity 3 or more, but the color follows the exact
        // value, so severity 2 shows the warning text in orange and severity 3 shows critical in
        // red.
        holder.title.setText(getText(item.getViolationSeverity()));
        holder.title.setTextColor(getTextColor(item.getViolationSeverity()));
        holder.shareButton.setOnClickListener(shareClickListener);
        // The runbook button, its holder and the lower divider are shown or hidden together, and
        // the click listener is set only when a URL exists.
        if(item.getRunbookURL() != null){
            holder.runbookHolder.setVisibility(View.VISIBLE);
            holder.runbookButton.setVisibility(View.VISIBLE);
            holder.lowerDivider.setVisibility(View.VISIBLE);
            holder.runbookButton.setOnClickListener(onRunbookClickListener);
        }else{
            holder.runbookButton.setVisibility(View.GONE);
            holder.runbookHolder.setVisibility(View.GONE);
            holder.lowerDivider.setVisibility(View.GONE);
        }
        holder.started.setText(NRDateUtils.getHawthornDateAtFormatter().format(item.getOpenedTimestamp()));
        holder.ended.setText(NRStringUtils.getHawthornViolationsClosedDate(mContext, item.getClosedTimestamp()));

        // A closed timestamp of 0 means the violation is still open, so the end text takes the
        // severity color instead of the body color.
        if(item.getClosedTimestamp() == 0){
            holder.ended.setTextColor(getTextColor(item.getViolationSeverity()));
        }else{
            holder.ended.setTextColor(defaultColor);
        }
        holder.duration.setText(NRStringUtils.getHawthornDurationString(item.getOpenedTimestamp(), item.getClosedTimestamp(), mContext));
        // A close-chart endpoint selects the past-tense verb; the message is set again further
        // down, where NRQL items replace it.
        if(item.getCloseChartEndpoint() != null){
            holder.msg.setText(String.format("%s %s %s", item.getTargetName(), violated, item.getConditionName()));
        }else{
            holder.msg.setText(String.format("%s %s %s", item.getTargetName(), isViolating, item.getConditionName()));
        }
        // Target views never show the link row; in other views it appears only for items that have
        // a product.
        if(!isTargetView){
            // Link Holder
            if(item.getTargetProduct() != null){
                holder.linkHolder.setEnabled(true);
                holder.linkHolder.setOnClickListener(onLinkArrowClickListener);
                holder.divider.setVisibility(View.VISIBLE);
                holder.linkHolder.setVisibility(View.VISIBLE);
                holder.linkIdButton.setVisibility(View.VISIBLE);
                // NRQL items get fixed link text, and Application targets whose instance differs
                // from their group get goTo plus " filtered " plus the target name.
                if("NRQL".equalsIgnoreCase(item.getTargetProduct())){
                    holder.linkIdButton.setText(nrqlLinkTextString);
                } else if ("Application".equals(item.getTargetType()) && !(item.getTargetInstanceId().equals(item.getTargetGroupId()))) {
                    holder.linkIdButton.setText(goTo + " filtered " + item.getTargetName());
                } else{
                    holder.linkIdButton.setText(goTo + " " + item.getTargetName());
                }
            }else{
                holder.linkHolder.setEnabled(false);
                holder.linkHolder.setOnClickListener(null);
                holder.divider.setVisibility(View.GONE);
                holder.linkHolder.setVisibility(View.GONE);
            }
        }else{
            holder.linkHolder.setEnabled(false);
            holder.linkHolder.setVisibility(View.GONE);
            holder.linkArrow.setVisibility(View.GONE);
        }
        // This block overrides the message set above: NRQL items use their label with the in-word,
        // and their threshold view is filled by getMonacoStringSpannable instead of plain text.
        if("NRQL".equalsIgnoreCase(item.getTargetProduct())) {
            holder.nrqlLabel.setText(nrqlLabel);
            NRStringUtils.getMonacoStringSpannable(holder.threshold, item);
            holder.msg.setText(String.format("%s %s %s", item.getLabel(), inString, item.getConditionName()));
        }else{
            if(item.getCloseChartEndpoint() != null) {
                holder.msg.setText(String.format("%s %s %s", item.getTargetName(), violated, item.getConditionName()));
            }else {
                holder.msg.setText(String.format("%s %s %s", item.getTargetName(), isViolating, item.getConditionName()));
            }
            holder.nrqlLabel.setText(thresholdLabel);
            holder.threshold.setText(item.getThresholdMessage());
        }
        // Only Application targets show the KPI summary; outside a target view, tapping it opens
        // the KPI charts for the item.
        if("Application".equalsIgnoreCase(item.getTargetType())) {
            holder.kpiHolder.setVisibility(View.VISIBLE);
            if (!isTargetView) {
                holder.kpiHolder.setOnClickListener(v1 -> {
                    // The window comes from the callback URL when one can be read from it; a null
                    // result falls back to the window computed below.
                    NRTime time = NRLinksUtils.getOriginalNRTimeFromUrl(mContext.getString(R.string.violation_time),
                                                                        mContext.getString(R.string.violation),
                                                                        item.getCallbackUrl());

                    if(time == null){
                        // Fallback window, in units of MIN_30 (M). Opened at T and closed at T+3M,
                        // with now past T+4M, gives endTime T+4M, duration 5M and start T−M. An
                        // open violation ends at now; a negative duration is replaced by M.
                        long endTime = item.getClosedTimestamp() > 0 ? item.getClosedTimestamp() : System.currentTimeMillis();
                        if(item.getClosedTimestamp() > 0){
                            endTime += NRKeys.MIN_30;
                            if(endTime > System.currentTimeMillis()){
                                endTime = System.currentTimeMillis();
                            }
                        }
                        long duration = endTime - (item.getOpenedTimestamp() - NRKeys.MIN_30);
                        if(duration < 0) duration = NRKeys.MIN_30;
                        time = new NRTime(mContext.getString(R.string.violation_time),
                                          mContext.getString(R.string.violation),
                                          duration, item.getOpenedTimestamp() - NRKeys.MIN_30);
                    }
                    bus.post(new ShowKpiChartsFragmentEvent(item, time));

                });
            } else {
                holder.kpiHolder.setEnabled(false);
                holder.arrow.setVisibility(View.GONE);
            }
        }else{
            holder.kpiHolder.setVisibility(View.GONE);
        }
        // These product names are matched case-sensitively, unlike the checks above; items with
        // them get no chart and no spinner.
        if("INFRASTRUCTURE".equals(item.getTargetProduct()) || "SYNTHETICS".equals(item.getTargetProduct()) || "Monitor".equals(item.getTargetProduct())){
            holder.chartHolder.setVisibility(View.GONE);
            holder.spinner.setVisibility(View.GONE);
        }else {
            holder.chart.setVisibility(View.VISIBLE);
            holder.chartHolder.setVisibility(View.VISIBLE);
            // Metrics already present on the item are drawn directly; otherwise the chart is
            // loaded through the two services for accId, with the spinner passed along.
            if(item.getOpenMetrics() != null || item.getClosedMetrics() != null || item.getBaseLineMetrics()!= null){
                holder.spinner.setVisibility(View.GONE);
                HawthornGraphingUtil.getFullSizeChart(holder.chart, item, holder.kpiHolder);
            }else{
                HawthornGraphingUtil.getViolationChart(mContext, accId, holder.chart, holder.spinner,
                                                       hawthornService, cdsService, item, holder.kpiHolder);
            }
        }


        return v;
    }

    /**
     * Severities below 3 map to the warning text and anything else, including 3, to the critical
     * text.
     */
    private String getText(int violationSeverity) {
        return (violationSeverity < 3) ? warningViolation : criticalViolation;
    }

    /**
     * Synchronized so that concurrent merges do not interleave, and items already present by
     * equals are skipped; merging [A, B] into [B, C] gives [B, C, A] before sorting. Notifying
     * through runOnUiThread lets this be called from a background thread.
     */
    public synchronized void updateData(List<ViolationListItem> data){
        if(data != null){
            if(mItems == null){
                mItems = new ArrayList<>();
            }
            for(ViolationListItem v : data){
                if(!(mItems.contains(v))){
                    mItems.add(v);
                }
            }
        }
        // With null data and no list, mItems stays null and sorting is skipped, but listeners are
        // still notified.
        if(mItems != null){
            sortList(mItems);
        }
        mContext.runOnUiThread(this::notifyDataSetChanged);
    }

    /**
     * Sorts in place; mSortBy must not be null, because switching on a null enum throws
     * NullPointerException, and a mode without a case leaves the order unchanged.
     */
    private void sortList(List<ViolationListItem> data){
        switch (mSortBy) {
            case OPEN_VIOLATIONS:
                Collections.sort(data, new HawthornViolationsOpenedDateComparator());
                break;
            case OPEN_DATE:
                Collections.sort(data, new HawthornViolationsMostRecentComparator());
                break;
            case CRITICAL:
                Collections.sort(data, new HawthornCriticalViolationsComparator());
                break;
        }
    }

    /**
     * Maps a severity to its color; any value outside 1 to 3 falls back to defaultColor.
     */
    private int getTextColor(int violationSeverity) {
        int retVal;
        switch (violationSeverity) {
            case 0:
                retVal = defaultColor;
                break;
            case 1:
                retVal = green;
                break;
            case 2:
                retVal = orange;
                break;
            case 3:
                retVal = red;
                break;
            default:
                retVal = defaultColor;
                break;
        }
        return retVal;
    }

    /**
     * Empties the shared list in place, which also empties the caller's list; when there is no
     * list, nothing is redrawn.
     */
    public void clearData() {
        if(mItems != null){
            mItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the views of one row; it is created once per inflated row and kept in that row's tag.
     */
    static class HawthornViolationRowHolder {
        @BindView(R.id.hawthorn_violation_title) NRTextView title;
        @BindView(R.id.hawthorn_violation_message) NRTextView msg;
        @BindView(R.id.hawthorn_violation_started_val) NRTextView started;
        @BindView(R.id.hawthorn_violation_ended_val) NRTextView ended;
        @BindView(R.id.hawthorn_violation_duration_val) NRTextView duration;
        @BindView(R.id.hawthorn_violation_threshold_val) NRTextView threshold;
        @BindView(R.id.hawthorn_violation_event_spinner) AVLoadingIndicatorView spinner;
        @BindView(R.id.hawthorn_violation_event_chart) NRLineChart chart;
        @BindView(R.id.hawthorn_link_holder) View linkHolder;
        @BindView(R.id.arrow) View linkArrow;
        @BindView(R.id.hawthorn_violation_link_text) NRTextView linkIdButton;
        @BindView(R.id.hawthorn_violation_runbook_link_text) NRTextView runbookButton;
        @BindView(R.id.hawthorn_link_divider_lower) View lowerDivider;
        @BindView(R.id.hawthorn_link_divider) View divider;
        @BindView(R.id.hawthorn_violation_nrql_label) NRTextView nrqlLabel;
        @BindView(R.id.hawthorn_violation_kip_summary_holder) View kpiHolder;
        @BindView(R.id.kpi_apdex) TextView apdex;
        @BindView(R.id.kpi_response) TextView response;
        @BindView(R.id.kpi_throughput) TextView throughput;
        @BindView(R.id.kpi_error) TextView error;
        @BindView(R.id.kpi_cpu) TextView cpu;
        @BindView(R.id.kpi_memory) TextView memory;
        @BindView(R.id.kpi_arrow) View arrow;
        @BindView(R.id.hawthorn_runbook_holder) View runbookHolder;
        @BindView(R.id.hawthorn_violation_event_chart_layout) View chartHolder;
        @BindView(R.id.hawthorn_violation_share_icon) View shareButton;

        HawthornViolationRowHolder(View view) {
            // Binds every BindView field from the inflated row, so each of these ids must exist in
            // row_hawthorn_violation or binding throws.
            ButterKnife.bind(this, view);
        }
    }
}
