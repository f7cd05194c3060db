/*
 * Launches a coroutine in scope that runs TopLevelDrawerClose on the scaffold's drawer, then
 * returns at once without waiting for it.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun TopLevelDrawerOpen(scope: CoroutineScope, scaffoldState: ScaffoldState) {
    scope.launch {
        TopLevelDrawerClose(scaffoldState)
    }
}
