/*
 * Suspends while the scaffold's navigation drawer animates closed, so callers must run it inside a
 * coroutine.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.material.ScaffoldState

internal suspend fun closeDrawerAction(scaffoldState: ScaffoldState) {
    scaffoldState.drawerState.close()
}
