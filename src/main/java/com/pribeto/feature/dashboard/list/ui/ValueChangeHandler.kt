/*
 * Forwards each boolean unchanged to the wrapped callback.
 */
package com.pribeto.feature.dashboard.list.ui

private class ValueChangeHandler(
    private val onValueChange: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onValueChange(checked)
    }
}
