/*
 * Carries a runbook URL string exactly as passed in; no parsing or validation happens here.
 */
package com.newrelic.rpm.event.hawthorne;

public class RunbookUrlClickEvent {
    private String runbookURL;

    public RunbookUrlClickEvent(String runbookURL) {
        this.runbookURL = runbookURL;
    }

    public String getRunbookURL() {
        return runbookURL;
    }
}
