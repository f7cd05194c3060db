/*
 * Defines an empty final class that has no fields or methods.
 */
package com.newrelic.data.devices.query;

public final class DevicesQueryHolderA {
}
