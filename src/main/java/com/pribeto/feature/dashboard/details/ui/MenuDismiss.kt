/*
 * Dismiss-request handler for the menu that calls setFlag(false) on the shared expanded state.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.MutableState

class MenuDismiss(private val expanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        expanded.setFlag(false)
    }
}
