/*
 * Declares an empty class with no fields or methods.
 */
package com.newrelic.rpm.util;

public class IncidentChartCreator {
}
