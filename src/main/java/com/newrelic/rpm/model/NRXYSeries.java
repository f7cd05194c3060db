/*
 * Declares a class whose body has no fields or methods.
 */
package com.newrelic.rpm.model;

public class NRXYSeries {
}
