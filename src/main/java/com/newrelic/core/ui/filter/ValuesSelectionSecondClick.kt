/*
 * Click handler that runs the onClick it was given, nothing more.
 */
package com.newrelic.core.ui.filter

internal class ValuesSelectionSecondClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
