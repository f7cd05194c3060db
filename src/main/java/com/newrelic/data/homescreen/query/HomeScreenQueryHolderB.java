/*
 * Defines an empty final class that has no fields or methods.
 */
package com.newrelic.data.homescreen.query;

public final class HomeScreenQueryHolderB {
}
