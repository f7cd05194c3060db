/*
 * Pairs a Throwable with an incident id string, and unlike HttpFailedEvent it does not extend
 * HideProgressEvent.
 */
package com.newrelic.rpm.event;

public class V2IncidentDetailFailedEvent {

    private Throwable error;
    private String incidentId;

    public V2IncidentDetailFailedEvent(Throwable error, String incidentId) {
        this.error = error;
        this.incidentId = incidentId;
    }

    public String getIncidentId() {
        return incidentId;
    }

    public Throwable getError() {
        return error;
    }
}
