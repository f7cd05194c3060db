/*
 * Supplies a two-page pager for one expanded health-map entity. Page 0 is a vertical list of up to
 * three incident rows built in code, and page 1 is an inflated grid of up to four metric labels
 * and values. The caller provides the icon strings and colors used to mark each incident's level.
 * Each page view is added to the container and returned as its own page key, which
 * isViewFromObject compares by identity and destroyItem removes. Because getItemPosition always
 * reports no position, a data change makes the pager rebuild both pages.
 */
package com.newrelic.rpm.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.healthmap.HealthmapEntity;
import com.newrelic.rpm.model.healthmap.HealthmapMetric;
import com.newrelic.rpm.model.healthmap.HealthmapStatusDetail;
import com.newrelic.rpm.util.FormatUtilsMP;
import com.newrelic.rpm.util.NRListStringUtils;
import com.newrelic.rpm.util.NRUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthmapMetricsViewpagerAdapter extends PagerAdapter {

    /**
     * Inflates the page 1 layout and the incident and no-incident rows of page 0.
     */
    LayoutInflater inflater;
    /**
     * The entity whose status details and metric map fill both pages. When it is null, each page
     * is returned without being filled.
     */
    HealthmapEntity entity;
    private String criticalIcon;
    private int warningColor;
    private String warningIcon;
    private int criticalColor;
    private Activity activity;

    public HealthmapMetricsViewpagerAdapter(HealthmapEntity entity, Activity activity, String warningIcon, int warningColor, String criticalIcon, int criticalColor) {
        this.entity = entity;
        inflater = activity.getLayoutInflater();

        this.warningIcon = warningIcon;
        this.warningColor = warningColor;
        this.criticalIcon = criticalIcon;
        this.criticalColor = criticalColor;

        this.activity = activity;
    }

    /**
     * POSITION_NONE marks every page as stale, so on notifyDataSetChanged the pager destroys and
     * re-instantiates each page instead of keeping the old views.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Page 0 gets a fresh LinearLayout filled with incidents, and page 1 gets an inflated metrics
     * layout. getCount limits positions to 0 and 1; any other position yields null and nothing is
     * added.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View v = null;
        switch (position) {
            case 0:
                LinearLayout view = new LinearLayout(activity);
                v = createFirstView(view);
                break;
            case 1:
                // Inflated with attachToRoot false, so the view is added to the container only
                // once, below.
                v = inflater.inflate(R.layout.view_healthmap_metrics, container, false);
                v = createSecondView(v);
                break;
        }

        if (v != null && container != null) {
            try {
                // The view is appended; the pager positions pages itself.
                container.addView(v);
            } catch (IndexOutOfBoundsException e) {
                // if the view cannot be added, it is left out
            }
        }

        return v;
    }

    /**
     * Fills the metric labels and values of the second page.
     */
    private View createSecondView(View container) {
        if (entity != null) {
            TextView firstMetricValue = (TextView) container.findViewById(R.id.item_first_metric);
            TextView secondMetricValue = (TextView) container.findViewById(R.id.item_second_metric);
            TextView thirdMetricValue = (TextView) container.findViewById(R.id.item_third_metric);
            TextView fourthMetricValue = (TextView) container.findViewById(R.id.item_fourth_metric);

            TextView firstMetricLabel = (TextView) container.findViewById(R.id.item_first_label);
            TextView secondMetricLabel = (TextView) container.findViewById(R.id.item_second_label);
            TextView thirdMetricLabel = (TextView) container.findViewById(R.id.item_third_label);
            TextView fourthMetricLabel = (TextView) container.findViewById(R.id.item_fourth_label);

            Map<String, HealthmapMetric> metrics = null;

            if (entity.getHealthmapMetricMap() != null) {
                metrics = entity.getHealthmapMetricMap().getMetrics();
            }
            else {
                metrics = new HashMap<>();
            }

            // Labels and values fill the slots in the key set's iteration order, so which metric
            // lands in which slot follows that order rather than a fixed one.
            List<String> metricKeys = new ArrayList<>(metrics.keySet());
            int metricSize = metrics.keySet().size();

            // The first n slots are filled for n from 1 to 4. For example, three metrics fill the
            // first, second and third slots and leave the fourth as inflated. Zero metrics, or
            // more than four, fill none.
            switch (metricSize) {

                case 1:
                    firstMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(0)));
                    firstMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(0))));
                    break;
                case 2:
                    firstMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(0)));
                    firstMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(0))));
                    secondMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(1)));
                    secondMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(1))));
                    break;
                case 3:
                    firstMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(0)));
                    firstMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(0))));
                    secondMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(1)));
                    secondMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(1))));
                    thirdMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(2)));
                    thirdMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(2))));
                    break;
                case 4:
                    firstMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(0)));
                    firstMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(0))));
                    secondMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(1)));
                    secondMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(1))));
                    thirdMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(2)));
                    thirdMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(2))));
                    fourthMetricLabel.setText(NRListStringUtils.getFormatedLabel(metricKeys.get(3)));
                    fourthMetricValue.setText(FormatUtilsMP.getHealthmapFormattedValue(metrics.get(metricKeys.get(3))));
                    break;
                default:
                    break;
            }
        }
        return container;

    }

    /**
     * Builds the first page listing up to three incidents.
     */
    private View createFirstView(LinearLayout container) {
        // With no entity or no status, the LinearLayout is returned empty and without layout
        // params.
        if (entity != null && entity.getStatus() != null) {
            container.setOrientation(LinearLayout.VERTICAL);

            List<HealthmapStatusDetail> details = entity.getStatus().getDetails();
            // At most the first three details are shown, and a null detail list counts as zero.
            int childCount = Math.min(3, details != null ? details.size() : 0);
            View incidentView = null;
            TextView incidentIcon = null;
            TextView incidentMsg = null;
            int viewHeight = 0;

            // With no incidents, a single no-incidents row is shown instead.
            if (childCount == 0) {

                incidentView = inflater.inflate(R.layout.view_no_incidents_text, container, false);
                container.addView(incidentView);

            }
            else {

                for (int i = 0; i < childCount; i++) {
                    HealthmapStatusDetail detail = details.get(i);
                    incidentView = inflater.inflate(R.layout.view_healthmap_incident_row, container, false);
                    incidentIcon = (TextView) incidentView.findViewById(R.id.incident_icon);
                    incidentMsg = (TextView) incidentView.findViewById(R.id.incident_msg);

                    setIconAndColor(incidentIcon, detail);
                    incidentMsg.setText(detail.getDescription());

                    container.addView(incidentView);
                }

            }
            // Height is 50 dp per shown incident with a 90 dp floor. Three incidents give 150 dp,
            // and one or none give 90 dp.
            viewHeight = Math.max(NRUtils.dpToPx(activity, childCount * 50), NRUtils.dpToPx(activity, 90.0f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight, 1.0f);
            container.setLayoutParams(params);
            container.invalidate();
        }
        return container;
    }

    /**
     * Level 2 marks a warning and level 3 a critical incident. Any other level leaves the icon
     * text and color as the row layout set them.
     */
    private void setIconAndColor(TextView icon, HealthmapStatusDetail status) {
        switch (status.getLevel()) {
            case 2:
                icon.setText(warningIcon);
                icon.setTextColor(warningColor);
                break;
            case 3:
                icon.setText(criticalIcon);
                icon.setTextColor(criticalColor);
                break;
            default:
                break;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it is removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Fixed at two pages, incidents then metrics, whatever the entity holds.
     */
    @Override
    public int getCount() {
        return 2;
    }
}
