/*
 * Defines an empty final class that has no fields or methods.
 */
package com.newrelic.data.dashboard.query;

public final class DashboardQueryHolderA {
}
