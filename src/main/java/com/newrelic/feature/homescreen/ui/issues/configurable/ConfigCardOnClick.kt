/*
 * Wraps a click callback in a no-argument function object that calls it.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

internal class ConfigCardOnClick(val onClick: () -> Unit)
    : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
