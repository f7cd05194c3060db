/*
 * Turns metric values, server summaries, saved filters and healthmap data into display strings for
 * list rows and cards, and fills healthmap incident views. Most formatters follow one pattern: a
 * null value yields a placeholder, which is "- -" or "--" depending on the method, and any other
 * value goes through a number format from NRListMetricUtils or FormatUtils, sometimes with a unit
 * suffix added. The only state is one static StringBuffer, and only getMemorySubStringMaterial
 * uses it. The healthmap helpers write directly into the TextViews and LinearLayout passed in.
 * They return nothing.
 */
package com.newrelic.rpm.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.ListServerSummary;
import com.newrelic.rpm.model.healthmap.HealthmapEntity;
import com.newrelic.rpm.model.healthmap.HealthmapStatusDetail;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;

import java.util.List;
import java.util.Map;

public class NRListStringUtils {

    /**
     * Shared by every call of getMemorySubStringMaterial, so its contents are stale until that
     * method clears them.
     */
    private static StringBuffer buffer = new StringBuffer();

    /**
     * Null gives the "- -" placeholder. Any other value goes to the list percent format as it is,
     * with none of the division by 100 that getCPUString does.
     */
    public static String getJSErrorString(Object value) {
        if (value == null) {
            return "- -";
        }
        return NRListMetricUtils.getListPercentFormat().format(value);
    }

    /**
     * The only synchronized method here, and it locks on the class object. Null gives "- -". Any
     * other value goes unchanged to the milliseconds response-time format.
     */
    public static synchronized String getAppResponseTimeString(Object value) {
        if (value == null) {
            return "- -";
        }
        return NRListMetricUtils.getMillisecondsValuesResponseTimeFormat().format(value);
    }

    public static String getCPUString(Object value) {
        if (value == null) {
            return "- -";
        }
        // The cast unboxes, so value must be a Double; another boxed type such as Integer throws
        // ClassCastException. The value is divided by 100 before formatting, so 45.0 reaches the
        // format as 0.45.
        return NRListMetricUtils.getListPercentFormat().format(((double) value) / 100.0);
    }

    public static String getRAMString(Object value) {
        if (value == null) {
            return "- -";
        }
        // Same scaling and Double requirement as getCPUString: 80.0 is passed to the percent
        // format as 0.8.
        return NRListMetricUtils.getListPercentFormat().format(((double) value) / 100.0);
    }

    public static String getErrorString(Object value) {
        if (value == null) {
            return "- -";
        }
        // Formats the raw value with no division by 100, unlike getCPUString, getRAMString and
        // getHttpString.
        return NRListMetricUtils.getListPercentFormat().format(value);
    }

    public static String getHttpString(Object value) {
        if (value == null) {
            return "- -";
        }
        // Same division by 100 as getCPUString, so an HTTP value of 12.5 is formatted from 0.125.
        return NRListMetricUtils.getListPercentFormat().format(((double) value) / 100.0);
    }

    public static String getTransResponseTimeString(Object value) {
        if (value == null) {
            return "- -";
        }
        // Same logic as getAppResponseTimeString, but without synchronization.
        return NRListMetricUtils.getMillisecondsValuesResponseTimeFormat().format(value);
    }

    public static String getTransApdexString(String value) {
        // Plain concatenation with no formatting, so "0.94" becomes "0.94 Apdex".
        return value + " Apdex";
    }

    public static String getFullestDiskString(double value) {
        // Uses Double's own string form rather than a number format, so 87.0 becomes "87.0%" and
        // 87.25 stays "87.25%".
        return String.valueOf(value) + "%";
    }

    public static String getDiskFreeString(double value) {
        // Unlike getFullestDiskString, the value goes through FormatUtils' fullest-disk format,
        // and no "%" is added here.
        return FormatUtils.getFullestDiskFormat().format(value);
    }


    public static String getMonitorFrequency(int value){
        String returnString = "" ;
        // Below 60 the minutes are printed directly: 1 gives "1 min" and 5 gives "5 mins". Zero
        // and negative values also take this branch, so 0 gives "0 mins".
        if(value<60){
            if(value == 1){
                returnString = "1 min";
            }else {
                returnString = String.valueOf(value) + " mins";
            }

        }else{
            // value/60 is integer division and runs before the float conversion. So 90 gives 1 and
            // reads "1 hr", while 120 gives 2.0 and reads "2.0 hrs", because String.valueOf(float)
            // keeps the decimal.
            float min = value/60;

            if(min==1){
                returnString = "1 hr";
            }else{
                returnString = String.valueOf(min) + " hrs";
            }

        }

        return returnString;
    }



    public static String getThroughputString(Object value) {
        // These three methods use "--" with no space as the null placeholder, unlike the "- -" of
        // the percent and response-time methods above.
        String result = "--";
        if (value != null) {
            result = FormatUtils.getGraphThroughputFormat().format(value);
        }
        return result;
    }

    public static String getPageViewString(Object value) {
        String result = "--";
        if (value != null) {
            result = FormatUtils.getGraphBrowserThroughputFormat().format(value);
        }
        return result;
    }

    /**
     * Browser response times use the seconds format, while application and transaction times use
     * the milliseconds format.
     */
    public static String getBrowserResponseTimeString(Object value) {
        String result = "--";
        if (value != null) {
            result = NRListMetricUtils.getSecondsValueResponseTimeFormat().format(value);
        }
        return result;
    }




    /**
     * Uses the same minute/hour split and integer division as getMonitorFrequency, but one unit
     * reads "minute" or "hour" with no count. For example, 60 gives "hour", 180 gives "3.0 hrs"
     * and 30 gives "30 mins".
     */
    public static String getCardMonitorFrequency(int value){
        String returnString = "" ;
        if(value<60){
            if(value == 1){
                returnString = "minute";
            }else {
                returnString = String.valueOf(value) + " mins";
            }

        }else{
            float min = value/60;

            if(min==1){
                returnString = "hour";
            }else{
                returnString = String.valueOf(min) + " hrs";
            }

        }

        return returnString;
    }

    public static String getMemoryStringMaterial(ListServerSummary summary){
        // summary must be non-null. The memory value appears in its String.valueOf form followed
        // by "%", with no rounding.
        return String.valueOf(summary.getMemory())+"%";
    }

    public static String getFullestDiskStringMaterial(ListServerSummary summary){
        return String.valueOf(summary.getFullest_disk())+"%";
    }

    public static String getFullestDiskSubStringMaterial(ListServerSummary summary){
        // The free-disk value is turned into a Double first, so the fullest-disk format always
        // receives a Double.
        return FormatUtils.getFullestDiskFormat().format(Double.valueOf(summary.getFullest_disk_free()));
    }

    public static String getMemorySubStringMaterial(ListServerSummary summary){
        // The buffer is static and still holds the previous call's text. Without this clear, each
        // result would contain all the earlier ones.
        buffer.delete(0,buffer.length());
        // Builds "used/total", with both sides formatted by the same fullest-disk format and
        // joined by a bare slash.
        buffer.append(FormatUtils.getFullestDiskFormat().format(Double.valueOf(summary.getMemory_used())));
        buffer.append("/");
        buffer.append(FormatUtils.getFullestDiskFormat().format(Double.valueOf(summary.getMemory_total())));
        return buffer.toString();
    }

    public static String getMobileInteractionSpeedString(Object value){
        String result = "--";
        if(value!=null){
            // No number format is applied, only the value's toString plus "s", so 1.5 gives
            // "1.5s".
            result = value+"s";
        }
        return result;
    }

    public static String getMobileRequestsString(Object value){
        String result = "--";
        if(value!=null){
            // Null gives "--". Otherwise the value goes to FormatUtils' mobile request formatter.
            result = FormatUtils.getMobileRequestFormater().format(value);
        }
        return result;
    }

    public static String getMobileTrafficString(Object value){

        String result = "--";
        if(value!=null){
            result = FormatUtils.getMobileAppLaunchNumberFormat().format(value);
        }
        return result;
    }

    public static String getMobileHttpErrorString(Object value){
        if(value == null ){
            return "--";
        }
        // A literal "%" is added after the mobile percent format. The HTTP and network error
        // methods produce identical output for the same value.
        return NRListMetricUtils.getListMobilePercentFormat().format(value)+"%";
    }

    public static String getMobileNetworkErrorString(Object value){
        if(value == null ){
            return "--";
        }
        return NRListMetricUtils.getListMobilePercentFormat().format(value)+"%";
    }

    public static String getBrowserPageloadResponseTimeString(Object value){
        if(value == null ){
            return "- -";
        }
        // Page-load and Ajax response times both use the seconds format and the "- -" placeholder.
        return NRListMetricUtils.getSecondsValueResponseTimeFormat().format(value);
    }

    public static String getBrowserPagloadThroughtputString(Object value){
        if(value == null ){
            return "- -";
        }
        // "ppm" is added with no space. The Ajax method adds "rpm" in the same way, while
        // getCallCountString adds " cpm" with a leading space.
        return NRListMetricUtils.getBrowserThrougputFormat().format(value)+"ppm";
    }

    public static String getBrowserAjaxResponseTimeString(Object value){
        if(value == null ){
            return "- -";
        }
        return NRListMetricUtils.getSecondsValueResponseTimeFormat().format(value);
    }

    public static String getBrowserAjaxThroughputString(Object value){
        if(value == null ){
            return "- -";
        }
        return NRListMetricUtils.getBrowserThrougputFormat().format(value)+"rpm";
    }

    public static String getCallCountString(Object value){
        // The value goes straight to the browser throughput format. This method has no null branch
        // and no placeholder.
        return NRListMetricUtils.getBrowserThrougputFormat().format(value)+" cpm";
    }

    /**
     * Returns a string resource id for the loading message of a product list.
     */
    public static int getRetrievingMsg(int productId) {
        int strRes;
        switch (productId) {
            // default is written first, but Java uses it only when no case matches. So ids such as
            // 1008 or 1002 get the generic retrieving_data message.
            default:
                strRes = R.string.retrieving_data;
                break;
            case 1003:
                strRes = R.string.retrieving_applications;
                break;
            case 1007:
                strRes = R.string.retrieving_mobiles;
                break;
            case 1005:
                strRes = R.string.retrieving_browsers;
                break;
            case 1009:
                strRes = R.string.retrieving_servers;
                break;
            case 1006:
                strRes = R.string.retrieving_monitors;
                break;
            case 1004:
                strRes = R.string.retrieving_key_transactions;
                break;
            case 10010:
                strRes = R.string.retrieving_plugins;
                break;
        }
        return strRes;
    }

    /**
     * A filter named "Prod" with three contexts gives "Prod (3)". A null contexts list gives just
     * "Prod", and an empty one gives "Prod (0)".
     */
    public static String getMBSavedFilterNameAndCount(SavedMeatballFilter savedMeatballFilter) {
        if (null == savedMeatballFilter || null == savedMeatballFilter.getName()) {
            return "no name";
        }

        StringBuilder builder = new StringBuilder();

        builder.append(savedMeatballFilter.getName());

        if (null != savedMeatballFilter.getContexts()) {
            builder.append(" (");
            builder.append(String.valueOf(savedMeatballFilter.getContexts().size()));
            builder.append(")");
        }

        return builder.toString();
    }

    /**
     * With 4 total alerts on the status and 2 alerting out of 5 secondary entities, the result is
     * "4 open violations, 2 of 5 " followed by the secondary type in lower case and " alerting".
     */
    public static String getHealthmapViolationsString(HealthmapEntity healthmapEntity) {
        String msg = "no health data";

        // The entity, its status and its secondary entities must all be present. If any one is
        // null, "no health data" is returned.
        if (null != healthmapEntity && null != healthmapEntity.getStatus()
                && null != healthmapEntity.getSecondaryEntities()) {

            StringBuilder builder = new StringBuilder();

            builder.append(healthmapEntity.getStatus().getTotalAlerts());
            builder.append(" open violations, ");
            builder.append(healthmapEntity.getSecondaryEntities().getTotalAlerting());
            builder.append(" of ");
            builder.append(healthmapEntity.getSecondaryEntities().getOverallTotal());
            builder.append(" ");
            builder.append(healthmapEntity.getSecondaryEntities().getType().toLowerCase());
            builder.append(" alerting");

            msg = builder.toString();
        }

        return msg;
    }

    /**
     * Shows the CRITICAL and WARNING counts from the status alert-count map in the two views
     * given. Both TextViews must be non-null in every branch.
     */
    public static void setIncidentCounts(HealthmapEntity healthmapEntity, TextView critical,
            TextView warning) {
        if (null != healthmapEntity && null != healthmapEntity.getStatus()
                && null != healthmapEntity.getStatus().getAlertCounts()) {

            Map<String, Integer> alertMap = healthmapEntity.getStatus().getAlertCounts();

            // A missing key shows "0". This differs from "--", which is shown only when the
            // entity, its status or the map itself is missing.
            if (alertMap.get("CRITICAL") != null) {
                critical.setText(String.valueOf(alertMap.get("CRITICAL")));
            } else {
                critical.setText(String.valueOf(0));
            }

            if (alertMap.get("WARNING") != null) {
                warning.setText(String.valueOf(alertMap.get("WARNING")));
            } else {
                warning.setText(String.valueOf(0));
            }
        } else {
            critical.setText("--");
            warning.setText("--");
        }
    }

    /**
     * Replaces the rows of layout with up to three incident rows and resizes it. When the entity
     * or its status is null, nothing is touched, so the layout keeps its earlier rows and height.
     */
    public static void buildIncidentsForHealthmap(HealthmapEntity healthmapEntity, LinearLayout layout,
            Activity activity, String levelTwoResourceIdString, int levelTwoColor,
            String levelThreeResourceIdString, int levelThreeColor) {

        if (null != healthmapEntity && null != healthmapEntity.getStatus()) {

            LayoutInflater layoutInflater = activity.getLayoutInflater();

            List<HealthmapStatusDetail> statusDetails;
            statusDetails = healthmapEntity.getStatus().getDetails();

            // at most three incidents are shown
            int incidents = Math.min(3,
                    statusDetails != null ? statusDetails.size() : 0);

            // Earlier rows are removed first, so binding the same layout again replaces its rows
            // instead of adding to them.
            layout.removeAllViews();

            // Covers both a null details list and an empty one, since both give an incident count
            // of 0.
            if (incidents == 0) {
                View noIncidentsView = layoutInflater.inflate(R.layout.view_no_incidents_text,
                        layout, false);

                layout.addView(noIncidentsView);
            } else {
                for (int i = 0; i < incidents; i++) {
                    HealthmapStatusDetail detail;

                    detail = statusDetails.get(i);

                    View incidentsView = layoutInflater.inflate(R.layout.view_healthmap_incident_row,
                            layout, false);

                    TextView violationLevel = (TextView) incidentsView.findViewById(R.id.incident_icon);
                    TextView violationDescription = (TextView) incidentsView.findViewById(R.id.incident_msg);

                    // Rows with a level other than 2 or 3 keep the icon text and colour they were
                    // inflated with. Only the description is set for them.
                    if (detail.getLevel() == 2) {
                        violationLevel.setText(levelTwoResourceIdString);
                        violationLevel.setTextColor(levelTwoColor);
                    } else if (detail.getLevel() == 3) {
                        violationLevel.setText(levelThreeResourceIdString);
                        violationLevel.setTextColor(levelThreeColor);
                    }

                    violationDescription.setText(detail.getDescription());

                    layout.addView(incidentsView);
                }
            }
            // set the layouts height programmatically

            int layoutHeight = NRUtils.dpToPx(activity,
                    incidents * 50);
            // Height is 50dp per row with a 60dp floor. So 0 or 1 incident gives 60dp, 2 gives
            // 100dp and 3 gives 150dp, with each dp value converted through NRUtils.dpToPx.
            int minimumLayoutHeight = NRUtils.dpToPx(activity, 60.0F);

            layoutHeight = Math.max(layoutHeight, minimumLayoutHeight);

            // The cast requires the layout's params to be LinearLayout.LayoutParams, so the layout
            // must sit in a LinearLayout parent; otherwise ClassCastException is thrown.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();

            params.height = layoutHeight;

            // Passing the params back through setLayoutParams makes the view request a new layout.
            // Changing the height field alone would not do that.
            layout.setLayoutParams(params);

            layout.invalidate();
        }
    }

    /**
     * Turns upper-case metric keys into display labels; keys not listed are returned unchanged.
     * value must be non-null, because a switch on a null String throws NullPointerException.
     */
    public static String getFormatedLabel(String value) {
        switch (value) {
            case "THROUGHPUT":
                value = "Throughput";
                break;
            case "CPU":
                value = "CPU";
                break;
            case "MEMORY":
                value = "Memory";
                break;
            case "LOAD_AVERAGE":
                value = "Load avg";
                break;
            case "DISK_USAGE":
                value = "Disk usage";
                break;
            case "ERROR_RATE":
                value = "Error rate";
                break;
            case "WEB_RESPONSE_TIME":
                value = "Response Time";
                break;
            case "APDEX":
                value = "Apdex";
                break;
        }
        return value;
    }

}
