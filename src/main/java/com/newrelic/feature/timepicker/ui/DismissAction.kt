/*
 * Forwards invocation directly to the stored onDismiss callback, adding nothing else.
 */
package com.newrelic.feature.timepicker.ui

internal class DismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() { onDismiss() }
}
