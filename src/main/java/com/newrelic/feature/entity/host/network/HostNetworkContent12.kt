/*
 * Holds the inputs of the host network sheet and hands them to HostNetworkContent when it is
 * invoked, so a caller can pass one object instead of many arguments. The slots, sheet state, time
 * and callbacks are passed on as given.
 */
package com.newrelic.feature.entity.host.network

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import kotlin.jvm.functions.Function4

internal class HostNetworkContent12(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val titleContent: @Composable () -> Unit,
    private val bodyContent: @Composable () -> Unit,
    private val footerContent: @Composable () -> Unit,
    private val uiState: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val onDismiss: () -> Unit,
    private val onFilterChange: (NrqlFilter) -> Unit,
    viewModel: HostNetworkViewModel,
    private val time: NRTime
) {
    /**
     * Runs only inside composition. Each recomposition calls HostNetworkContent again with the
     * same stored values, and onDismiss is passed as its dismissSheet.
     */
    @Composable
    operator fun invoke() = HostNetworkContent(
        uiState = uiState,
        sheetState = sheetState,
        time = time,
        dismissSheet = onDismiss,
        onFilterChange = onFilterChange,
        titleContent = titleContent,
        bodyContent = bodyContent,
        footerContent = footerContent,
    )
}
