/*
 * Sort keys for Hawthorn violation and incident lists.
 */
package com.newrelic.rpm.model.hawthorn;

public enum HawthornSortBy {
	OPEN_DATE,
	CLOSED_DATE,
	OPEN_VIOLATIONS,
	ID,
	CRITICAL
}
