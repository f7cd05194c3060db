/*
 * Carries only an incident id string, set at construction and read through its single getter.
 */
package com.newrelic.rpm.event.hawthorne;

public class GotoHawthornIncidentDetailFromTargetListEvent {
	private String incidentId;

	public GotoHawthornIncidentDetailFromTargetListEvent(String incidentId) {
		this.incidentId = incidentId;
	}

	public String getIncidentId() {
		return incidentId;
	}

}
