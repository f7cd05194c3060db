/*
 * Bundles a screen's sheet state, time range, callbacks and composable slots so the system content
 * can be drawn by invoking one object. The caller builds the object once, and each composable
 * invoke passes the stored values on to InfraSystemContent.
 */
package com.newrelic.feature.infrastructure.ui.system

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter

class InfraSystemScreenContent(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val time: NRTime,
    private val topContent: @Composable () -> Unit,
    private val bodyContent: @Composable () -> Unit,
    private val footerContent: @Composable () -> Unit,
    private val uiState: @Composable (Modifier) -> Unit,
    private val onDismiss: () -> Unit,
    private val onSelect: (NrqlFilter) -> Unit
) {

    @Composable
    operator fun invoke() {
        // The stored time goes in as timeRange and onSelect goes in as onSelectedFilter. The other
        // arguments keep their names.
        InfraSystemContent(
            sheetState = sheetState,
            timeRange = time,
            onDismiss = onDismiss,
            onSelectedFilter = onSelect,
            topContent = topContent,
            bodyContent = bodyContent,
            footerContent = footerContent,
            uiState = uiState
        )
    }
}
