/*
 * Lists fourteen category constants, three of them saved-filter kinds; no constant carries fields
 * or behavior.
 */
package com.newrelic.rpm.model.core;

public enum CoreType {
    APPLICATION,
    SERVER,
    TRANSACTION,
    INCIDENTS,
    ALL,
    PLUGIN,
    BROWSER,
    MOBILE,
    SAVED_APM_FILTER,
    SAVED_SERVER_FILTER,
    HAWTHORN,
    INSIGHTS,
    SAVED_SYNTHETICS_FILTER,
    SYNTHETICS
}
