/*
 * Carries a list of SyntheticsMonitor objects. It has no Response and no emptiness helper, so
 * callers must handle null themselves.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;

import java.util.List;

public class MonitorsRetrievedEvent {

    private List<SyntheticsMonitor> monitors;

    public MonitorsRetrievedEvent(List<SyntheticsMonitor> monitors) {
        this.monitors = monitors;
    }

    public List<SyntheticsMonitor> getMonitors() {
        return monitors;
    }
}
