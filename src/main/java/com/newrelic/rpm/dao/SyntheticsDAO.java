/*
 * Declares the Synthetics monitor operations: reading monitors, availability, load time, failures
 * and load size, plus changing a monitor's status. Every method returns void, so results reach
 * callers some other way than the return value.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;

public interface SyntheticsDAO {

    void setCurrentAccount(NRAccount currentAccount);

    void getMonitorLocationsForCurrentAccount();

    void getMonitorForId(String monitorId);

    void getAvailabilityForMonitor(String monitorId);

    /**
     * startTime and endTime are passed as longs here, unlike ServerDAO, which passes time bounds
     * as strings.
     */
    void getLoadtimeChartForMonitor(String monitorId, long startTime, long endTime);

    void getFailuresForMonitor(String monitorId, long startTime, long endTime);

    void changeMonitorStatus(SyntheticsMonitor monitor);

    void getAverageLoadSizeForMonitor(String monitorId, long startTime, long endTime);

    void getFailureResultDetail(String monitorId, String resultId);

    void getFailureResultJob(String monitorId, String jobId);
}
