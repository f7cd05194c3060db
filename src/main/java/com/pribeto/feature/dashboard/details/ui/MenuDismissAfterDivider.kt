/*
 * Dismiss action for the share item below the divider; it calls setFlag(false) on expanded.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.MutableState

class MenuDismissAfterDivider(private val expanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        expanded.setFlag(false)
    }
}
