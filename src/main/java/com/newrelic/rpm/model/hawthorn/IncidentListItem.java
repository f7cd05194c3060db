/*
 * Contract for an incident list row: ids, times, acknowledgement data and counts. The
 * acknowledger's email is the only value it can also set.
 */
package com.newrelic.rpm.model.hawthorn;

import com.newrelic.rpm.model.interfaces.CoreListItem;

public interface IncidentListItem extends CoreListItem {
	long getIncidentId();

	String getEntityType();

	String getMessage();

	long getOpenedTimestamp();

	long getClosedTimestamp();

	String getAcknowledgedBy();

	long getAcknowledgedAt();

	int getOpenCount();

	String getAcknowledgedByEmail();

	void setAcknowledgedByEmail(String value);

	int getInvolvedCount();
}
