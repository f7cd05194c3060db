/*
 * Callback that reports the sheet as hidden by passing false to onSheetVisibleChange.
 */
package com.newrelic.feature.errors_inbox.ui

internal class ZennoNoDismissSheet(
    private val onSheetVisibleChange: Function1<Boolean, Unit>,
) : () -> Unit {
    override fun invoke() {
        onSheetVisibleChange(false)
    }
}
