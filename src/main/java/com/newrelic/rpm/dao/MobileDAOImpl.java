/*
 * Sends asynchronous requests to MobileDetailService for one mobile app: its details and summary,
 * its throughput, response time, launch count and error breakdown charts, and its crashes, errors,
 * events, crash charts and crash resolving. Each method looks the account id up again, turns ids
 * into strings where the service takes strings, and enqueues the call with a callback built from
 * this DAO and, for some calls, the request's own arguments. Before enqueuing, the crash, crash
 * chart, error, event and resolve requests raise one of the package-visible flags. Nothing in this
 * class lowers those flags, and no method waits for its answer.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.model.crash.ResolveBody;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.MobileDetailService;

/**
 * Written from its callers in the older activities: DAOModule builds it, CrashListFragment is
 * given it, and its callbacks MobileDAOImpl$1 to $14 post the answers on the bus and clear the
 * flags below. The interface's parameter names are the decompiler's; as in the other DAOs the
 * date pair is (duration, end time), and the callbacks' list state and mobile name are the string
 * parameters left over. The crash chart names are given by no caller, so none is sent.
 */
public class MobileDAOImpl implements MobileDAO {

    /**
     * Kept only for the account lookup in accountId(), which runs on every request rather than
     * once at construction.
     */
    private final ContentResolver resolver;
    private final MobileDetailService service;
    /**
     * Package-private so that code in the same package can read them. Each is set to true just
     * before its request is enqueued, and this class never sets any of them back to false.
     */
    boolean isRetrievingCrash;
    boolean isRetrievingCrashChart;
    boolean isRetrievingCrashDetailChart;
    boolean isResolvingCrash;
    boolean isRetrievingEvents;
    boolean isRetrievingErrors;
    boolean isRetrievingCrashes;

    public MobileDAOImpl(ContentResolver resolver, MobileDetailService service) {
        this.resolver = resolver;
        this.service = service;
    }

    /**
     * Reads the current account from the content provider. It returns null when there is no
     * account, and that null is then passed to the service as the account id.
     */
    private String accountId() {
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        return account != null ? String.valueOf(account.getAccountId()) : null;
    }

    @Override
    public void getMobileForId(long mobileId) {
        service.getMobileById(accountId(), String.valueOf(mobileId)).enqueue(new MobileDAOImpl$1(this));
    }

    @Override
    public void getRPMForMobile(long mobileId, String duration, String endTime) {
        // The callback is given the mobile id, duration and end time, which also holds for the
        // error breakdown, launch count and response time charts below.
        service.getRequestsPerMinuteForMobileIdWithDuration(accountId(), String.valueOf(mobileId), duration, endTime).enqueue(new MobileDAOImpl$6(this, mobileId, duration, endTime));
    }

    @Override
    public void getCrashesForMobileId(String mobileName, long mobileId, String listState, String duration, String endTime, int page) {
        // Shares isRetrievingCrashes with getCrashSummaryForMobileId, so the flag alone does not
        // show which of the two requests raised it.
        isRetrievingCrashes = true;
        // The service takes the mobile id as a long here, while most of the other requests take a
        // string, and listState and page are passed after the time pair.
        service.getCrashesForMobileId(accountId(), mobileId, duration, endTime, listState, page).enqueue(new MobileDAOImpl$10(this, listState, mobileName));
    }

    @Override
    public void getErrorsForMobileId(long mobileId, String duration, String endTime, String mobileName) {
        isRetrievingErrors = true;
        service.getErrorsForMobileIdWithDuration(accountId(), String.valueOf(mobileId), duration, endTime).enqueue(new MobileDAOImpl$8(this, mobileName));
    }

    @Override
    public void getEventsForMobileId(long mobileId, String duration, String endTime, String mobileName) {
        isRetrievingEvents = true;
        service.getEventsForMobileIdWithDuration(accountId(), String.valueOf(mobileId), duration, endTime).enqueue(new MobileDAOImpl$7(this, mobileName));
    }

    @Override
    public void getMobileSummaryForIdWithDuration(long mobileId, String duration, String endTime) {
        service.getMobileSummaryById(accountId(), String.valueOf(mobileId), duration, endTime).enqueue(new MobileDAOImpl$2(this));
    }

    @Override
    public void getCrashDetailForCrashId(String crashId, long mobileId, String duration, String endTime, String mobileName) {
        isRetrievingCrash = true;
        // Here the crash id comes after the mobile id, although it is the first parameter of this
        // method.
        service.getCrashDetailForCrashId(accountId(), mobileId, crashId, duration, endTime).enqueue(new MobileDAOImpl$11(this, mobileName));
    }

    @Override
    public void getCrashSummaryForMobileId(String listState, long mobileId, String duration, String endTime, String mobileName) {
        isRetrievingCrashes = true;
        // The same crash list request as getCrashesForMobileId, but always for page 0, and with a
        // different callback class.
        service.getCrashesForMobileId(accountId(), mobileId, duration, endTime, listState, 0).enqueue(new MobileDAOImpl$9(this, listState, mobileName));
    }

    @Override
    public void getCrashDetailChart(long mobileId, String duration, String endTime, String value) {
        isRetrievingCrashDetailChart = true;
        // The caller's value is the fifth argument, and the two arguments before it are sent as
        // null.
        service.getCrashDetailChart(accountId(), mobileId, null, null, value, duration, endTime).enqueue(new MobileDAOImpl$13(this));
    }

    @Override
    public void getErrorBreakdownForMobile(long mobileId, String duration, String endTime) {
        service.getErrorBreakdownForMobileIdWithDuration(accountId(), String.valueOf(mobileId), duration, endTime).enqueue(new MobileDAOImpl$4(this, mobileId, duration, endTime));
    }

    @Override
    public void getCrashSparkChart(long mobileId, String duration, String endTime) {
        isRetrievingCrashChart = true;
        // The third argument is always null, and the duration and end time follow it.
        service.getCrashSparkChart(accountId(), mobileId, null, duration, endTime).enqueue(new MobileDAOImpl$12(this));
    }

    @Override
    public void getLaunchCountForMobile(long mobileId, String duration, String endTime) {
        service.getLaunchCountForMobileIdWithDuration(accountId(), String.valueOf(mobileId), duration, endTime).enqueue(new MobileDAOImpl$5(this, mobileId, duration, endTime));
    }

    @Override
    public void getResonseTimeForMobile(long mobileId, String duration, String endTime) {
        service.getResponseTimeForMobileIdWithDuration(accountId(), String.valueOf(mobileId), duration, endTime).enqueue(new MobileDAOImpl$3(this, mobileId, duration, endTime));
    }

    @Override
    public void resolveOrOpenCraashById(long mobileId, String crashId, ResolveBody body) {
        isResolvingCrash = true;
        // The resolve body goes first, ahead of the account, mobile and crash ids, and the request
        // raises isResolvingCrash.
        service.resolveOrOpenCrashById(body, accountId(), mobileId, crashId).enqueue(new MobileDAOImpl$14(this));
    }
}
