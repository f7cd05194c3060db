/*
 * Top bar action button that shows the bottom sheet when clicked, by handing
 * HostSystemRouteCloseAction the shared scope and sheet state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class HostSystemRouteCloseButton(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {
    @Composable
    operator fun invoke() {
        // A fresh click handler is built on every composition but captures only scope and
        // sheetState; fillMaxHeight stretches the button to the height the bar allows.
        IconButton(
            onClick = HostSystemRouteCloseAction(scope, sheetState),
            modifier = Modifier
                .fillMaxHeight(),
            content = { HostSystemDestinationLambda1() }
        )
    }
}
