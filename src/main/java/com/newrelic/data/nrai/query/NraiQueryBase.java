/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.newrelic.data.nrai.query;

public final class NraiQueryBase {
}
