/*
 * Declares two enum constants, RPM_TRACKER and NEWRELIC_TRACKER.
 */
package com.newrelic.rpm.model;

public enum TrackerName {
	RPM_TRACKER,
	NEWRELIC_TRACKER
}
