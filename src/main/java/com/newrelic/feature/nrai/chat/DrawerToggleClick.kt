/*
 * Toggles the scaffold drawer on each click, launching the suspend close or open action in the
 * given scope because the click handler itself cannot suspend.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrawerToggleClick(
    private val scaffoldState: ScaffoldState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Direction is chosen from the state read at click time, and each click launches its own
        // coroutine.
        if (scaffoldState.drawerState.isOpen) scope.launch { closeDrawerAction(scaffoldState) } else scope.launch { openDrawerAction(scaffoldState) }
    }
}
