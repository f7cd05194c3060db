/*
 * Four constants naming sort orders: COUNT, AFFECTED, FIRST_OCCURRENCE, LAST_OCCURRENCE.
 */
package com.newrelic.rpm.model.crash;

public enum CrashSortBy { COUNT, AFFECTED, FIRST_OCCURRENCE, LAST_OCCURRENCE }
