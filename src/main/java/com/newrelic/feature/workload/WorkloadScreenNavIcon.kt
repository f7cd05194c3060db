/*
 * Draws the overflow (vertical dots) icon button that opens the bottom sheet. Because
 * SheetState.show suspends, the click launches it in the given scope rather than calling it
 * directly. The button fills the height of its container, and the same SheetState must be shared
 * with the sheet and with whatever later hides it.
 */
package com.newrelic.feature.workload

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class WorkloadScreenNavIcon(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = {
                scope.launch { sheetState.show() }
            },
            modifier = Modifier.fillMaxHeight(),
            content = { Icon(Icons.Filled.MoreVert, contentDescription = null) }
        )
    }
}
