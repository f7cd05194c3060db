/*
 * Holds a single int open count fixed at construction. There is no range check, so any int value
 * passes through.
 */
package com.newrelic.rpm.event.hawthorne;

public class HawthornOpenCountRetrievedEvent {
    private int openCount;

    public HawthornOpenCountRetrievedEvent(int openCount) {
        this.openCount = openCount;
    }

    public int getOpenCount() {
        return openCount;
    }
}
