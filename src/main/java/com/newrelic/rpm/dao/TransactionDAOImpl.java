/*
 * Sends asynchronous requests to TransactionDetailService for one transaction: its summary, the
 * transaction itself, app server and browser charts, and its errors and events. Each request looks
 * the current account up again, turns the transaction id into a string and enqueues a call with a
 * callback. The chart callbacks are given the id, duration and end time, and the errors and events
 * callbacks are given the transaction name. Only errors and events raise a flag.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.TransactionDetailService;

/**
 * Written from its callers in the older activities: DAOModule builds it, and its callbacks
 * (Transaction*Callback, AppServer*Callback, Browser*Callback, ShowErrors/ShowEventsCallback)
 * post the answers on the bus. The interface's parameter names are the decompiler's; the
 * callbacks take (transaction id, duration, end time), which is how the parameters are read here.
 */
public class TransactionDAOImpl implements TransactionDAO {

    /**
     * Used only for the account lookup on each request.
     */
    private final ContentResolver resolver;
    private final TransactionDetailService service;
    /**
     * Package-private flags set to true before the errors or events request and never lowered in
     * this class.
     */
    boolean isRetrievingErrors;
    boolean isRetrievingEvents;

    public TransactionDAOImpl(ContentResolver resolver, TransactionDetailService service) {
        this.resolver = resolver;
        this.service = service;
    }

    /**
     * Reads the account on every call, so a change of account applies to the next request without
     * any setter. With no account, null is sent as the id.
     */
    private String accountId() {
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        return account != null ? String.valueOf(account.getAccountId()) : null;
    }

    @Override
    public void getTransactionSummary(long transId, String duration, String endTime) {
        // The summary callback gets only this DAO, unlike the chart callbacks below.
        service.getSummaryForTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new TransactionSummaryCallback(this));
    }

    @Override
    public void getTransactionByIdForAccount(long transId) {
        // The last two service arguments are always null, so no time window is sent with this
        // request.
        service.getTransactionById(accountId(), String.valueOf(transId), null, null).enqueue(new TransactionRetrievedCallback(this));
    }

    @Override
    public void getErrorRateForTransaction(long transId, String duration, String endTime) {
        // This and the six other chart methods below share one pattern: a different endpoint, and
        // a callback that carries transId, duration and endTime.
        service.getErrorRateForNamedTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new AppServerErrorRateCallback(this, transId, duration, endTime));
    }

    @Override
    public void getApdexForTransaction(long transId, String duration, String endTime) {
        service.getApdexForNamedTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new AppServerApdexCallback(this, transId, duration, endTime));
    }

    @Override
    public void getAppServerForTransaction(long transId, String duration, String endTime) {
        service.getAppServerForNamedTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new AppServerResponseTimeCallback(this, transId, duration, endTime));
    }

    @Override
    public void getBroswerThroughputForTransaction(long transId, String duration, String endTime) {
        service.getBrowserThroughputForNamedTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new BrowserThroughputCallback(this, transId, duration, endTime));
    }

    @Override
    public void getBrowserApdexForTransaction(long transId, String duration, String endTime) {
        service.getBrowserApdexForNamedTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new BrowserApdexCallback(this, transId, duration, endTime));
    }

    @Override
    public void getBrowserLoadTimeForTransaction(long transId, String duration, String endTime) {
        service.getBrowserLoadTimeForNamedTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new BrowserResponseTimeCallback(this, transId, duration, endTime));
    }

    @Override
    public void getAppServerThroughputForTransaction(long transId, String duration, String endTime) {
        service.getAppServerThroughputForNamedTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new AppServerThroughputCallback(this, transId, duration, endTime));
    }

    @Override
    public void getErrorsForTransId(long transId, String duration, String endTime, String transName) {
        isRetrievingErrors = true;
        // transName goes only to the callback and is never sent to the service.
        service.getErrorsForTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new ShowErrorsCallback(this, transName));
    }

    @Override
    public void getEventsForTransId(long transId, String duration, String endTime, String transName) {
        // Sets its own flag, apart from isRetrievingErrors, so errors and events can be pending at
        // the same time.
        isRetrievingEvents = true;
        service.getEventsForTransactionIdWithDuration(accountId(), String.valueOf(transId), duration, endTime).enqueue(new ShowEventsCallback(this, transName));
    }
}
