/*
 * A shared callback that does nothing, for three-string click handlers that must not navigate.
 */
package com.newrelic.feature.mobile.navigation

internal object IgnoreThreeStrings : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {
        // No-op
    }
}
