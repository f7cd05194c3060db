/*
 * Invoking the object passes the stored selectedAction to onSelect, which decides when to run it.
 */
package com.newrelic.feature.timepicker.ui

internal class BottomBarOnSelect(
    private val onSelect: (() -> Unit) -> Unit,
    private val selectedAction: () -> Unit,
) : () -> Unit {
    override fun invoke() = onSelect(selectedAction)
}
