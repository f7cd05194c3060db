/*
 * Dismiss handler that reports false with the original value as a string, or null when the value
 * is null.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

private class TextInputDismiss(private val onConfirm: (Boolean, String?) -> Unit, private val value: Any?) : () -> Unit {

    override fun invoke() {
        onConfirm(false, value?.toString())
    }
}
