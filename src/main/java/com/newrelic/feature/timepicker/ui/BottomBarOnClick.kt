/*
 * Wraps a no-argument callback; invoking the object just calls it.
 */
package com.newrelic.feature.timepicker.ui

internal class BottomBarOnClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() { onClick() }
}
