/*
 * Renders a full-height icon button whose click opens the bottom sheet.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScreenControlButton(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {
    @Composable
    operator fun invoke(rowScope: @JvmSuppressWildcards RowScope) {
        // show() is a suspend call, so the click launches it in the supplied scope, and the
        // onClick lambda returns before the sheet is fully shown.
        IconButton(
            onClick = { scope.launch { sheetState.show() } },
            modifier = Modifier.fillMaxHeight()
        ) {
        }
    }
}
