/*
 * Draws a filter icon button in a row that, when tapped, opens a Material 3 bottom sheet by
 * starting its show animation on the coroutine scope it is given.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RowScope.InvocationsScreenNavigationIcon(scope: CoroutineScope, sheetState: SheetState) {
    // SheetState.show is a suspend function, so the click launches a coroutine in the caller's
    // scope rather than blocking, and fillMaxHeight makes the button fill the row's height; the
    // icon has no content description, so accessibility services read no label for it.
    IconButton(
        onClick = { scope.launch { sheetState.show() } }, modifier = Modifier.fillMaxHeight()
    ) { Icon(imageVector = Icons.Default.FilterList, contentDescription = null) }
}
