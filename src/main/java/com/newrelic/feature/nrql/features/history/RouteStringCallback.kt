/*
 * A reusable two-string callback that ignores both of its arguments.
 */
package com.newrelic.feature.nrql.features.history

object RouteStringCallback : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        // no-op
    }
}
