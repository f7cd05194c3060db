package com.newrelic.rpm.event.hawthorne;

/**
 * Carries no data; subscribers react to the event type alone.
 */
public class HawthornOpenSearchEvent {
	public HawthornOpenSearchEvent() {
		/* Immutable */
	}
}
