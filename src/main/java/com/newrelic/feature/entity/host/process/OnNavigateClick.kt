/*
 * Builds a reusable click lambda; each call navigates and then starts a fresh coroutine to hide
 * the sheet.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.process

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Navigates to the host processes route, then hides the sheet.
internal fun onNavigateClick(
    onNavigate: (String, String) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
): () -> Unit {
    return {
        onNavigate("HOSTPROCESSES", "")
        // Navigation runs first, without waiting, so the suspending hide animation in the launched
        // coroutine doesn't hold it back.
        scope.launch { hideSheet(sheetState) }
    }
}
