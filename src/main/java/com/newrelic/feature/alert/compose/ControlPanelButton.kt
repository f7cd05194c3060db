/*
 * Draws a full-height icon button that opens a Material 3 bottom sheet when tapped.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.CoroutineScope

@Composable
@ExperimentalMaterial3Api
internal fun ControlPanelButton(
    scope: CoroutineScope,
    sheetState: SheetState,
) {
    // The click handler is a SheetShowAction, so each tap logs the filter-icon analytics event and
    // then animates the sheet open in the given scope; the test tag lets UI tests find the button.
    IconButton(
        onClick = SheetShowAction(scope = scope, sheetState = sheetState),
        modifier = Modifier
            .fillMaxHeight()
            .testTag("CONTROL_PANEL_BUTTON"),
        content = ControlPanelIcon
    )
}
