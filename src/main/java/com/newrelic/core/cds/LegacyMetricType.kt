/*
 * Names legacy chart types; each legacyName equals its constant name, and lowercased it forms the
 * /v1/charts path segment.
 */
package com.newrelic.core.cds

enum class LegacyMetricType(val legacyName: String) {
    APPLICATION_BREAKDOWN("APPLICATION_BREAKDOWN"),
    BROWSER_BREAKDOWN("BROWSER_BREAKDOWN"),
    GC_RUNS_BREAKDOWN("GC_RUNS_BREAKDOWN"),
    METRIC_LINE_CHART("METRIC_LINE_CHART"),
    SCOPE_BREAKDOWN("SCOPE_BREAKDOWN"),
    SOLR_BREAKDOWN("SOLR_BREAKDOWN")
}
