package com.newrelic.feature.entity.host.process

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun RowScope.HostProcessBackButton(scope: CoroutineScope, sheetState: SheetState) {
    // A click launches showSheet in scope. The icon comes from HostProcessLambdas, and the button
    // fills the row's full height.
    IconButton(onClick = openSheetOnClick(scope, sheetState), modifier = Modifier.fillMaxHeight(), content = HostProcessLambdas.hostProcessDestinationLambda)
}
