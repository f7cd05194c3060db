/*
 * Carries no fields; receiving an object of this type is the whole signal.
 */
package com.newrelic.rpm.event.hawthorne;

public class HideKpiChartsFragmentEvent {
	public HideKpiChartsFragmentEvent() {
		/* Immutable */
	}
}
