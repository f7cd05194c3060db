/*
 * Dismiss action given to the time picker; it calls setFlag(false) on expanded.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.MutableState

class MenuDismissAction(private val expanded: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        expanded.setFlag(false)
    }
}
