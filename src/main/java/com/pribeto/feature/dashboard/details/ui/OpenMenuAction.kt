/*
 * Expands a dropdown menu by setting its shared expanded state to true.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.MutableState

internal class OpenMenuAction(
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = true
    }
}
