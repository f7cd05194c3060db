package com.newrelic.feature.nrai.chat

import androidx.compose.material.ScaffoldState

/**
 * Suspends while the scaffold's navigation drawer animates open, so callers must run it inside a
 * coroutine.
 */
internal suspend fun openDrawerAction(scaffoldState: ScaffoldState) {
    scaffoldState.drawerState.open()
}
