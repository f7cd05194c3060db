/*
 * Function object that forwards each call to the wrapped click callback.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

internal class ConfigCardOnClick2(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() = onClick()
}
