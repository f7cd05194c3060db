/*
 * Lists ten product identifiers as enum constants, ALERTS through SYNTHETICS.
 */
package com.newrelic.rpm.model;

public enum NRProductId {
    ALERTS,
    TRANSACTIONS,
    APM,
    BROWSER,
    SERVERS,
    MOBILE,
    PLUGINS,
    INSIGHTS,
    HAWTHORN,
    SYNTHETICS
}
