package com.newrelic.rpm.event.hawthorne;

/**
 * Carries no data; the event type alone is the signal.
 */
public class HawthornAllSearchEvent {
	public HawthornAllSearchEvent() {
		/* Immutable */
	}
}
