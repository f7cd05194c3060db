/*
 * Flips the scaffold drawer between open and closed on each call, running the suspending open or
 * close inside the given coroutine scope.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Toggles the scaffold drawer on/off with a coroutine launch.
 */
internal class DrawerToggleAction(
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            // The open state is read inside the coroutine, when it runs.
            if (scaffoldState.drawerState.isOpen) {
                scaffoldState.drawerState.close()
            } else {
                scaffoldState.drawerState.open()
            }
        }
    }
}
