/*
 * Pairs a violation list item with an NRTime value, both stored as given at construction and
 * exposed through two getters.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.hawthorn.ViolationListItem;
import com.newrelic.rpm.model.meatballz.NRTime;

public class ShowKpiChartsFragmentEvent {
	private ViolationListItem violation;
	private NRTime time;

	public ShowKpiChartsFragmentEvent(ViolationListItem violation, NRTime time) {
		this.violation = violation;
		this.time = time;
	}

	public ViolationListItem getViolation() {
		return violation;
	}

	public NRTime getTime() {
		return time;
	}
}
