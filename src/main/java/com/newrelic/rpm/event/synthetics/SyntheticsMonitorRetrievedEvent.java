/*
 * Wraps one SyntheticsMonitor as an event object; the getter returns the exact reference given to
 * the constructor.
 */
package com.newrelic.rpm.event.synthetics;

import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;

public class SyntheticsMonitorRetrievedEvent {

    private SyntheticsMonitor monitor;

    public SyntheticsMonitorRetrievedEvent(SyntheticsMonitor monitor) {
        this.monitor = monitor;
    }

    public SyntheticsMonitor getMonitor() {
        return monitor;
    }
}
