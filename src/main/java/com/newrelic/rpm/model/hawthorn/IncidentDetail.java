/*
 * Read-only contract for an incident's details: policy, message, critical and warning counts,
 * timestamps, and who acknowledged it.
 */
package com.newrelic.rpm.model.hawthorn;

public interface IncidentDetail {
	String getPolicyName();

	String getMessage();

	int getCriticalViolationCount();

	int getWarningViolationCount();

	long getOpenedTimestamp();

	long getClosedTimestamp();

	long getAcknowledgedTimestamp();

	String getAcknowledgedName();

	String getAcknowledgedGravatar();

	String getAcknowledgedEmail();
}
