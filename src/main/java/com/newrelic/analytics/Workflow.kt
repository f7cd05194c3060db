/*
 * Ten fixed constants naming app areas, from alerts and logs to dashboards.
 */
package com.newrelic.analytics

enum class Workflow {
    ALERTS,
    ISSUES,
    INCIDENTS,
    LOGS,
    APM,
    DASHBOARDS,
    QUERY,
    HOME,
    EXPLORER_LIST,
    NRAI
}
