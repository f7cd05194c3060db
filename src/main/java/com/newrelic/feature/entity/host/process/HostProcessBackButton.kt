/*
 * Draws an icon button that fills the available height; each tap shows the bottom sheet through
 * the given coroutine scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.process

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun HostProcessBackButton(scope: CoroutineScope, sheetState: SheetState) {
    // openSheetOnClick starts a new coroutine on every tap, because showing the sheet suspends and
    // cannot run directly in onClick.
    IconButton(onClick = openSheetOnClick(scope, sheetState), modifier = Modifier.fillMaxHeight(), content = HostProcessDestinationLambda1.instance)
}
