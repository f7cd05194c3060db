/*
 * Suspends until the scaffold drawer's close animation has finished.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.material.ScaffoldState

internal suspend fun TopLevelDrawerClose(scaffoldState: ScaffoldState) {
    scaffoldState.drawerState.close()
}
