/*
 * Collapses a dropdown menu by setting its shared expanded state to false.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.MutableState

internal class CloseMenuAction(
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
    }
}
