/*
 * Defines an empty final class that has no fields or methods.
 */
package com.newrelic.data.entity.query.tracedetail;

public final class TraceDetailQueryHolderD {
}
