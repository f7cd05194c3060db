/*
 * Gives each backend service its host name for a region and environment. resolveHost reduces a
 * region string to an EU flag through isEURegion and hands off to getHost, which picks one of
 * three fixed tables. The EU check comes before the staging check, so an EU region never reaches a
 * staging host: getHost(true, true) for CDS returns the EU production chart data host.
 */
package com.newrelic.host

import com.newrelic.core.ext.isEURegion

enum class DynamicHost {
    CDS,
    FEEDBACK,
    LOGIN,
    QUABEDOR,
    HURL,
    MDAPI,
    SYNTHETICS;

    fun resolveHost(region: String, isStaging: Boolean): String =
        getHost(region.isEURegion(), isStaging)

    /**
     * Each when covers every constant with no else branch, so a new constant will not compile
     * until all three tables name a host for it.
     */
    fun getHost(isEU: Boolean, isStaging: Boolean): String {
        when (isEU) {
            true -> {
                return when (this) {
                    CDS -> "chartdata.service.eu.newrelic.com"
                    FEEDBACK -> "feedback.service.eu.newrelic.com"
                    // LOGIN is the one service whose EU host is the same as its non-EU production
                    // host.
                    LOGIN -> "login.newrelic.com"
                    QUABEDOR -> "nerd-graph.service.eu.newrelic.com"
                    HURL -> "hurl.service.eu.newrelic.com"
                    MDAPI -> "mobile-data-api.eu.newrelic.com"
                    SYNTHETICS -> "synthetics.eu.newrelic.com"
                }
            }
            else -> when (isStaging) {
                true -> {
                    return when (this) {
                        CDS -> "chartdata.staging-service.newrelic.com"
                        FEEDBACK -> "feedback-service.staging-service.newrelic.com"
                        LOGIN -> "staging-login.newrelic.com"
                        QUABEDOR -> "nerd-graph.staging-service.newrelic.com"
                        HURL -> "hurl.staging-service.newrelic.com"
                        MDAPI -> "staging-mobile-data-api.newrelic.com"
                        SYNTHETICS -> "staging-synthetics.newrelic.com"
                    }
                }
                else -> {
                    return when (this) {
                        CDS -> "chartdata.service.newrelic.com"
                        FEEDBACK -> "feedback.service.newrelic.com"
                        LOGIN -> "login.newrelic.com"
                        QUABEDOR -> "nerd-graph.service.newrelic.com"
                        HURL -> "hurl.service.newrelic.com"
                        MDAPI -> "mobile-data-api.newrelic.com"
                        SYNTHETICS -> "synthetics.newrelic.com"
                    }
                }
            }
        }
    }
}
