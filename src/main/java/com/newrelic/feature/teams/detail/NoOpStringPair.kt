/*
 * Ignores both strings; it fills a slot that requires a two-string callback.
 */
package com.newrelic.feature.teams.detail

internal object NoOpStringPair : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        //not used
    }
}
