/*
 * Wraps one int total, set at construction and returned unchanged by getTotal.
 */
package com.newrelic.rpm.event.hawthorne;

public class HawthornOpenViolationsForTargetCountEvent {
    private int total;

    public HawthornOpenViolationsForTargetCountEvent(int total)    {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
