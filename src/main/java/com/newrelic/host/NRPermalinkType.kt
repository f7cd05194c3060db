/*
 * Builds the base web address for a kind of permalink from a region string and a staging flag. The
 * EU test runs first, so the staging flag is ignored for EU regions.
 */
package com.newrelic.host

import com.newrelic.core.ext.isEURegion

enum class NRPermalinkType {
    ALERTS,
    RPM,
    NRQL,
    NR1;

    /**
     * In the EU, ALERTS shares the insights base with NRQL. Some bases end in a slash and others
     * do not: NRQL never has one, nor does EU ALERTS. Callers that append a path must handle both
     * forms.
     */
    fun getPermalinkBase(region: String, isStaging: Boolean): String {
        when (region.isEURegion()) {
            true -> {
                return when (this) {
                    ALERTS -> "https://insights.eu.newrelic.com"
                    RPM -> "https://rpm.eu.newrelic.com/"
                    NRQL -> "https://insights.eu.newrelic.com"
                    NR1 -> "https://one.eu.newrelic.com/"
                }
            }
            else -> when (isStaging) {
                true -> {
                    return when (this) {
                        ALERTS -> "https://staging-alerts.newrelic.com/"
                        RPM -> "https://staging.newrelic.com/"
                        NRQL -> "https://staging-insights.newrelic.com"
                        NR1 -> "https://staging-one.newrelic.com/"
                    }
                }
                else -> {
                    return when (this) {
                        ALERTS -> "https://alerts.newrelic.com/"
                        RPM -> "https://rpm.newrelic.com/"
                        NRQL -> "https://insights.newrelic.com"
                        NR1 -> "https://one.newrelic.com/"
                    }
                }
            }
        }
    }
}
