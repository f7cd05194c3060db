/*
 * Holds one incident id string, set by the constructor and read via its getter.
 */
package com.newrelic.rpm.event.hawthorne;

public class ShareIncidentEvent {
    private String incidentId;

    public String getIncidentId() {
        return incidentId;
    }

    public ShareIncidentEvent(String incidentId) {
        this.incidentId = incidentId;
    }
}
