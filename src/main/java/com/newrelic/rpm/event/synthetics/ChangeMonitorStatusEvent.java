/*
 * Carries the outcome of a status change for one SyntheticsMonitor: either the Retrofit response
 * or the throwable raised, and in both cases the monitor itself.
 */
package com.newrelic.rpm.event.synthetics;

import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;

import retrofit2.Response;

public class ChangeMonitorStatusEvent {

    private Response response;
    private Throwable throwable;
    private SyntheticsMonitor monitor;

    /**
     * Each constructor sets only one of response and throwable and leaves the other null, so
     * callers tell the two cases apart by which getter is non-null.
     */
    public ChangeMonitorStatusEvent(Response response, SyntheticsMonitor monitor) {
        this.response = response;
        this.monitor = monitor;
    }

    public ChangeMonitorStatusEvent(Throwable throwable, SyntheticsMonitor monitor) {
        this.throwable = throwable;
        this.monitor = monitor;
    }

    public SyntheticsMonitor getMonitor() {
        return monitor;
    }

    public Response getResponse() {
        return response;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
