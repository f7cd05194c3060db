/*
 * Renders a full-height icon button showing a horizontal ellipsis, tagged for UI tests, whose
 * click handler is built by ControlPanelClick from the same coroutine scope and sheet state this
 * class holds.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.CoroutineScope

class AlertTabScreenButton(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {
    @Composable
    operator fun invoke() {
        // The icon has no content description, so it gives accessibility services no label of its
        // own.
        IconButton(
            modifier = Modifier
                .fillMaxHeight()
                .testTag("CONTROL_PANEL_BUTTON"),
            onClick = ControlPanelClick(scope, sheetState),
            content = { Icon(Icons.Filled.MoreHoriz, contentDescription = null) }
        )
    }
}
