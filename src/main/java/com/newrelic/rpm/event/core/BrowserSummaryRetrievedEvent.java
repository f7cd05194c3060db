/*
 * Carries one BrowserModel summary. It is taken in as browserSummaryModel, stored in
 * browserSummary and read through getBrowserSummary.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.BrowserModel;

public class BrowserSummaryRetrievedEvent {

    private BrowserModel browserSummary;

    public BrowserSummaryRetrievedEvent(BrowserModel browserSummaryModel) {
        browserSummary = browserSummaryModel;
    }

    public BrowserModel getBrowserSummary() {
        return browserSummary;
    }
}
