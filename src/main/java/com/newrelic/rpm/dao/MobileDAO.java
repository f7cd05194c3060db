/*
 * Declares void operations that load mobile application data by id: summary, RPM, crashes, errors,
 * events, charts, launch counts and response times, plus changing a crash's resolved state. Most
 * take from/to date strings that bound the time window. No method returns its data to the caller.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.crash.ResolveBody;

public interface MobileDAO {
    String TAG = MobileDAO.class.getName();

    void getMobileForId(long mobileId);

    void getRPMForMobile(long mobileId, String fromDate, String toDate);

    /**
     * Crash lists are paged by an int page and can be faceted by facetKey under the given app URI.
     */
    void getCrashesForMobileId(String appUri, long mobileId, String facetKey, String fromDate, String toDate, int page);

    void getErrorsForMobileId(long mobileId, String fromDate, String toDate, String duration);

    void getEventsForMobileId(long mobileId, String fromDate, String toDate, String duration);

    void getMobileSummaryForIdWithDuration(long mobileId, String fromDate, String toDate);

    void getCrashDetailForCrashId(String appUri, long mobileId, String fromDate, String toDate, String eventType);

    void getCrashSummaryForMobileId(String facetEventId, long mobileId, String from, String to, String eventType);

    void getCrashDetailChart(long mobileId, String fromDate, String toDate, String eventType);

    void getErrorBreakdownForMobile(long mobileId, String fromDate, String toDate);

    void getCrashSparkChart(long mobileId, String fromDate, String toDate);

    void getLaunchCountForMobile(long mobileId, String fromDate, String toDate);

    void getResonseTimeForMobile(long mobileId, String fromDate, String toDate);

    /**
     * Sends a ResolveBody to the crash at detailsUri for the given mobile app.
     */
    void resolveOrOpenCraashById(long mobileId, String detailsUri, ResolveBody body);


}
