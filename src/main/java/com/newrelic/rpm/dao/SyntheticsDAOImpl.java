/*
 * Sends requests to SyntheticsService for one monitor: its details, availability, load time and
 * load size charts, failures, failure results and jobs, and its status change. The account id is
 * captured at construction when an account exists, and setCurrentAccount replaces it. Every method
 * except the locations one enqueues an asynchronous call with a callback given this DAO. Reading
 * the locations is the only call that runs synchronously.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.SyntheticsService;
import com.newrelic.rpm.util.NRConfig;

/**
 * Written from its callers in the older activities: DAOModule builds it, the synthetics screens
 * call it, and its callbacks (AvailabilityCallback, LoadTimesCallback, LoadSizeCallback,
 * FailuresCallback, ResultCallback, ResultJobCallback, MonitorCallback, MonitorStatusCallback)
 * post the answers on the bus and read mService and mCurrentAccountId.
 */
public class SyntheticsDAOImpl implements SyntheticsDAO {

    private final ContentResolver resolver;
    /**
     * Package-private, as is the account id below, so that code in the same package can use the
     * same service and account.
     */
    final SyntheticsService mService;
    /**
     * Null until an account has been set; until then requests are sent with a null account id.
     */
    String mCurrentAccountId;

    public SyntheticsDAOImpl(ContentResolver resolver, SyntheticsService sService) {
        this.resolver = resolver;
        this.mService = sService;
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        if (account != null) {
            setCurrentAccount(account);
        }
    }

    @Override
    public void setCurrentAccount(NRAccount currentAccount) {
        // A null account here throws NullPointerException, which is why the constructor checks for
        // null before calling this.
        mCurrentAccountId = String.valueOf(currentAccount.getAccountId());
    }

    /**
     * Reads the synthetics locations on the calling thread and keeps them in the application, as
     * the monitor list does.
     */
    @Override
    public void getMonitorLocationsForCurrentAccount() {
        try {
            // execute() blocks the calling thread until the answer arrives. For an unsuccessful
            // HTTP status, Retrofit's body() is null, and that null is what gets stored as the
            // locations.
            NewRelicApplication.getInstance().setLocations(mService.getLocations(mCurrentAccountId).execute().body());
        } catch (Exception e) {
            // Every exception, including network failures, is logged and swallowed, so the stored
            // locations are left as they were and the caller learns nothing.
            NRConfig.logExceptionWithCollector(e);
        }
    }

    @Override
    public void getMonitorForId(String monitorId) {
        mService.getMonitorForId(mCurrentAccountId, monitorId).enqueue(new MonitorCallback(this));
    }

    @Override
    public void getAvailabilityForMonitor(String monitorId) {
        mService.getAvailabilityForMonitor(mCurrentAccountId, monitorId).enqueue(new AvailabilityCallback(this));
    }

    @Override
    public void getLoadtimeChartForMonitor(String monitorId, long startTime, long endTime) {
        // The two field names are fixed strings; only the monitor and the times come from the
        // caller. LoadTimesCallback is also given those three values.
        mService.getLoadtimeChartForMonitor(mCurrentAccountId, monitorId, "duration", "location", startTime, endTime)
                .enqueue(new LoadTimesCallback(this, monitorId, startTime, endTime));
    }

    @Override
    public void getFailuresForMonitor(String monitorId, long startTime, long endTime) {
        mService.getMonitorFailures(mCurrentAccountId, monitorId, startTime, endTime).enqueue(new FailuresCallback(this));
    }

    @Override
    public void changeMonitorStatus(SyntheticsMonitor monitor) {
        // The monitor id is taken from the monitor itself, and the whole monitor is sent as well.
        mService.changeMonitorStatus(mCurrentAccountId, monitor.getMonitorId(), monitor).enqueue(new MonitorStatusCallback(this));
    }

    @Override
    public void getAverageLoadSizeForMonitor(String monitorId, long startTime, long endTime) {
        // Same chart shape as the load time chart, but with "totalResponseBodySize" as the fixed
        // field. Its callback gets only this DAO.
        mService.getAverageLoadSizeChart(mCurrentAccountId, monitorId, "totalResponseBodySize", "location", startTime, endTime)
                .enqueue(new LoadSizeCallback(this));
    }

    @Override
    public void getFailureResultDetail(String monitorId, String resultId) {
        mService.getResultDetail(mCurrentAccountId, monitorId, resultId).enqueue(new ResultCallback(this));
    }

    @Override
    public void getFailureResultJob(String monitorId, String jobId) {
        mService.getJobForResultId(mCurrentAccountId, monitorId, jobId).enqueue(new ResultJobCallback(this));
    }
}
