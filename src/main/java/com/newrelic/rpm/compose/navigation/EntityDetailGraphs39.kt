/*
 * Two-string callback that ignores both of its arguments, for callers that need a no-op.
 */
package com.newrelic.rpm.compose.navigation

internal class EntityDetailGraphs39 : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        // Intentionally does nothing.
    }
}
