/*
 * A metric's name and its unit, which may be null.
 */
package app.metrics

data class Metric(val metricName: String, val unit: String?)
