/*
 * Pairs a throwable with the incident id it concerns; both values are stored exactly as given at
 * construction.
 */
package com.newrelic.rpm.event.hawthorne;

public class HawthornIncidentDetailFailedEvent {
	private Throwable error;
	private String incidentId;

	public HawthornIncidentDetailFailedEvent(Throwable error, String incidentId) {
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
