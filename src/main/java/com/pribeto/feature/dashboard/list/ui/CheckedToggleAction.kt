/*
 * Turns a click into a call that reports the opposite of the captured checked value.
 */
package com.pribeto.feature.dashboard.list.ui

private class CheckedToggleAction(
    private val onCheckedChange: (Boolean) -> Unit,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        onCheckedChange(!checked)
    }
}
