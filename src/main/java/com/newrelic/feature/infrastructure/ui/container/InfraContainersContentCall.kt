/*
 * Captures every argument the InfraContainersContent composable needs, so the screen can be drawn
 * later by invoking this object with no parameters.
 */
package com.newrelic.feature.infrastructure.ui.container

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.newrelic.common.date.NRTime

class InfraContainersContentCall(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val time: NRTime,
    private val topBar: Function2<*, *, *>,
    private val sheetContent: Function2<*, *, *>,
    private val bottomBar: Function2<*, *, *>,
    private val filters: Function4<*, *, *, *, *>,
    private val onDismiss: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val viewModel: InfraContainersViewModel
) {
    /**
     * This can only be called from a composable context. Each stored value is passed by name, so
     * the constructor order need not match the composable's parameter order.
     */
    @Composable
    operator fun invoke() {
        InfraContainersContent(
            modifier = modifier,
            filters = filters,
            sheetState = sheetState,
            time = time,
            onDismiss = onDismiss,
            onSelect = onSelect,
            topBar = topBar,
            sheetContent = sheetContent,
            bottomBar = bottomBar
        )
    }
}
