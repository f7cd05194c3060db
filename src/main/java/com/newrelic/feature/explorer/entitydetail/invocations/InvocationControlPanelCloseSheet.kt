/*
 * Called as a plain function, sets the shared sheet-visibility state to false, hiding the sheet.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.MutableState

internal class InvocationControlPanelCloseSheet(private val sheetVisible: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        sheetVisible.value = false
    }
}
