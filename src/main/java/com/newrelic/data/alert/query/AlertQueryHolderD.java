/*
 * Defines an empty final class that has no fields or methods.
 */
package com.newrelic.data.alert.query;

public final class AlertQueryHolderD {
}
