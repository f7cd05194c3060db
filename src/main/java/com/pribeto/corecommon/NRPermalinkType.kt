/*
 * Maps each permalink kind to its base URL, chosen first by region and then by whether staging is
 * wanted.
 */
package com.pribeto.corecommon

import com.pribeto.basemodels.common.isEURegion

enum class NRPermalinkType {
    ALERTS,
    RPM,
    NRQL,
    NR1;

    fun getBaseUrl(region: String?, isStaging: Boolean): String {
        // An EU region, as judged by isEURegion, takes precedence, so isStaging is ignored there:
        // EU with staging true still yields the EU host.
        return if (region.isEURegion()) when (this) {
            ALERTS -> "https://insights.eu.newrelic.com"
            RPM -> "https://rpm.eu.newrelic.com/"
            // The NRQL hosts and the EU ALERTS host carry no trailing slash while the rest do, so
            // callers appending paths must allow for both.
            NRQL -> "https://insights.eu.newrelic.com"
            NR1 -> "https://one.eu.newrelic.com/"
        }
        else {
            if (isStaging) {
                when (this) {
                    ALERTS -> "https://staging-alerts.newrelic.com/"
                    RPM -> "https://staging.newrelic.com/"
                    NRQL -> "https://staging-insights.newrelic.com"
                    NR1 -> "https://staging-one.newrelic.com/"
                }
            } else when (this) {
                ALERTS -> "https://alerts.newrelic.com/"
                RPM -> "https://rpm.newrelic.com/"
                NRQL -> "https://insights.newrelic.com"
                NR1 -> "https://one.newrelic.com/"
            }
        }
    }
}
