/*
 * Declares the browser requests: transaction list and detail, summary, events, errors, and the
 * page-load, Apdex, throughput, JS error and Ajax charts. All return void and take an app id, and
 * setCurrentAccount takes the account separately.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.login.NRAccount;

public interface BrowserDAO {
    static final String TAG = BrowserDAO.class.getName();

    void getBrowserTransactions(long appId, String duration, String endTime);

    /**
     * longExtra is a second long id, and endString takes the place that endTime has in the other
     * methods.
     */
    void getBrowserTransactiondetail(long appId, long longExtra, String duration, String endString);

    void getBrowserSummaryForBrowser(long appId, String duration, String endTime);

    /**
     * Events and errors take month, extra and url strings instead of a duration and end time.
     */
    void getBrowserEventsForId(long appId, String month, String extra, String url);

    void getBrowserErrorsForId(long appId, String month, String extra, String url);

    void getBrowserPageloadTimeChart(long appId, String duration, String endTime);

    void getBrowserApdexChart(long appId, String duration, String endTime);

    void getBrowserThroughputChart(long appId, String duration, String endTime);

    void getBrowserJSErrorsChart(long appId, String duration, String endTime);

    void getBrowserAjaxResponseTimeChart(long appId, String duration, String endTime);

    void getBrowserAjaxThroughput(long appId, String duration, String endTime);

    void setCurrentAccount(NRAccount nrAccount);
}
