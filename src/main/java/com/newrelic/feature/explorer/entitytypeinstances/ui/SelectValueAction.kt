/*
 * Binds a fixed string to a callback as a no-argument action.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

internal class SelectValueAction(private val callback: (String) -> Unit, private val value: String) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
