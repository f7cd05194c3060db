/*
 * Wraps the one selected incident list item, stored as given and returned by its getter.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.hawthorn.IncidentListItem;

public class IncidentSelectedEvent {
	private IncidentListItem item;

	public IncidentSelectedEvent(IncidentListItem item) {
		this.item = item;
	}

	public IncidentListItem getItem() {
		return item;
	}
}
