/*
 * Fetches a browser application's summary and chart data through BrowserDetailService, and scopes
 * every request by the current account's id, which is held as a string. The constructor reads the
 * current account from the ContentProvider once, and setCurrentAccount replaces it later. Each
 * fetch method turns the numeric app id into a string, starts an asynchronous call and hands the
 * response to its own callback object. The chart calls also pass their app id, duration and end
 * time to that callback. Methods with empty bodies start no request.
 */
package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.BrowserDetailService;

/**
 * Written from its callers in the older activities: DAOModule builds it, MPBrowserDetailFragment
 * calls it, and its callbacks BrowserDAOImpl$1 to $6 post the summary and the five metric charts
 * on the bus. The BrowserDAO methods that nothing in the tree calls, and that no callback or
 * service call describes, do nothing.
 */
public class BrowserDAOImpl implements BrowserDAO {

    private final ContentResolver resolver;
    private final BrowserDetailService service;
    /**
     * The account id as sent to the service, so account 12345 becomes "12345". It stays null until
     * an account is set, either in the constructor or through setCurrentAccount.
     */
    private String mAccountId;

    public BrowserDAOImpl(ContentResolver resolver, BrowserDetailService service) {
        this.resolver = resolver;
        this.service = service;
        // Only an account already stored in the ContentProvider is picked up here. Without one,
        // requests use whatever setCurrentAccount sets later.
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        if (account != null) {
            setCurrentAccount(account);
        }
    }

    @Override
    public void getBrowserTransactions(long appId, String duration, String endTime) {
    }

    @Override
    public void getBrowserTransactiondetail(long appId, long longExtra, String duration, String endString) {
    }

    @Override
    public void getBrowserSummaryForBrowser(long appId, String duration, String endTime) {
        // Unlike the chart calls below, the summary callback gets only this DAO and not the
        // request's parameters.
        service.getBrowserSummaryByBrowserId(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new BrowserDAOImpl$1(this));
    }

    @Override
    public void getBrowserEventsForId(long appId, String month, String extra, String url) {
    }

    @Override
    public void getBrowserErrorsForId(long appId, String month, String extra, String url) {
    }

    @Override
    public void getBrowserPageloadTimeChart(long appId, String duration, String endTime) {
        // The callback is given the same app id, duration and end time that went into the request.
        service.getBrowserPageloadTimeChart(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new BrowserDAOImpl$2(this, appId, duration, endTime));
    }

    @Override
    public void getBrowserApdexChart(long appId, String duration, String endTime) {
        service.getBrowserApdexChart(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new BrowserDAOImpl$3(this, appId, duration, endTime));
    }

    @Override
    public void getBrowserThroughputChart(long appId, String duration, String endTime) {
        service.getBrowserThroughputChart(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new BrowserDAOImpl$4(this, appId, duration, endTime));
    }

    @Override
    public void getBrowserJSErrorsChart(long appId, String duration, String endTime) {
        service.getBrowserJSErrorsChart(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new BrowserDAOImpl$5(this, appId, duration, endTime));
    }

    @Override
    public void getBrowserAjaxResponseTimeChart(long appId, String duration, String endTime) {
        service.getBrowserAjaxResponseTimeChart(mAccountId, String.valueOf(appId), duration, endTime).enqueue(new BrowserDAOImpl$6(this, appId, duration, endTime));
    }

    @Override
    public void getBrowserAjaxThroughput(long appId, String duration, String endTime) {
    }

    @Override
    public void setCurrentAccount(NRAccount nrAccount) {
        // Stored as text because every service call in this class takes the account id as a
        // string.
        mAccountId = String.valueOf(nrAccount.getAccountId());
    }
}
