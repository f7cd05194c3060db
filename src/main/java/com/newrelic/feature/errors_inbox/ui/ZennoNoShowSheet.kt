/*
 * Callback that reports the sheet as visible by passing true to onSheetVisibleChange.
 */
package com.newrelic.feature.errors_inbox.ui

internal class ZennoNoShowSheet(
    private val onSheetVisibleChange: Function1<Boolean, Unit>,
) : () -> Unit {
    override fun invoke() {
        onSheetVisibleChange(true)
    }
}
