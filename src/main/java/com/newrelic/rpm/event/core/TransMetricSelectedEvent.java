package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.AppTransModel;
import com.newrelic.rpm.model.core.TransTransaction;

public class TransMetricSelectedEvent {

    // Called when user selects a specific transaction from list of transactions.

    private TransTransaction selectedTransaction;
    private String appName;
    private AppTransModel transModel;
    /**
     * The duration is stored as an unparsed String, exactly as given.
     */
    private String duration;
    private long appId;

    /**
     * The argument order differs from TransListRetrievedEvent, with appId last here. appName and
     * duration are both Strings, so swapping them compiles without error.
     */
    public TransMetricSelectedEvent(
            TransTransaction selectedTransaction,
            String appName,
            AppTransModel transModel,
            String duration,
            long appId) {

        this.selectedTransaction = selectedTransaction;
        this.appName = appName;
        this.transModel = transModel;
        this.duration = duration;
        this.appId = appId;
    }

    public TransTransaction getSelectedTransaction() {
        return selectedTransaction;
    }

    public String getAppName() {
        return appName;
    }

    public AppTransModel getTransModel() {
        return transModel;
    }

    public String getDuration() {
        return duration;
    }

    public long getAppId() {
        return appId;
    }
}
