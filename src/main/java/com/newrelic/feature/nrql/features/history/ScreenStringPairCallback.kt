/*
 * A two-string callback that ignores both arguments; the AI side sheet receives it.
 */
package com.newrelic.feature.nrql.features.history

object ScreenStringPairCallback : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        // no-op
    }
}
