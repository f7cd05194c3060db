/*
 * A reusable single-string callback that ignores its argument entirely.
 */
package com.newrelic.feature.nrql.features.history

object PreviewStringCallback : (String) -> Unit {
    override fun invoke(value: String) {
        // no-op
    }
}
