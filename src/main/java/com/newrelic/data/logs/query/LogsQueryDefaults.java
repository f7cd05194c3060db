/*
 * An empty final class with no declared fields or methods.
 */
package com.newrelic.data.logs.query;

public final class LogsQueryDefaults {
}
