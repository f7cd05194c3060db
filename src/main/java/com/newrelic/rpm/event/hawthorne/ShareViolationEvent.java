/*
 * Wraps one violation list item, stored by reference at construction and returned unchanged by its
 * getter.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.hawthorn.ViolationListItem;

public class ShareViolationEvent {
	private ViolationListItem violation;

	public ShareViolationEvent(ViolationListItem violation) {
		this.violation = violation;
	}

	public ViolationListItem getViolation() {
		return violation;
	}
}
