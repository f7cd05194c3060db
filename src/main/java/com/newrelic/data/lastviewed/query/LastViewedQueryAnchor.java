/*
 * Declares an empty final class that has no declared fields or methods.
 */
package com.newrelic.data.lastviewed.query;

public final class LastViewedQueryAnchor {
}
