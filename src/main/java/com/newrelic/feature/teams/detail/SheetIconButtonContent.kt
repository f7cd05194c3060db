/*
 * Draws a full-height list icon button that opens the bottom sheet when clicked; the file-level
 * opt-in is needed because Material 3 marks SheetState as experimental.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.teams.detail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

internal class SheetIconButtonContent(private val scope: CoroutineScope, private val sheetState: SheetState) {
    @Composable
    operator fun invoke() {
        // The click handler is a ShowSheetAction, so the suspending show call runs in the given
        // scope rather than inside the click callback itself.
        IconButton(
            onClick = ShowSheetAction(scope, sheetState),
            modifier = Modifier.fillMaxHeight()
        ) {
            Icon(
                Icons.AutoMirrored.Default.List,
                contentDescription = null
            )
        }
    }
}
