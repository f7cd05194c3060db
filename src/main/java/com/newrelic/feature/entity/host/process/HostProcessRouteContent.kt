/*
 * Wraps the host process column in NrBackground, passing every parameter through unchanged and in
 * the same order.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.process

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.NrBackground
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun HostProcessRouteContent(
    onBack: () -> Unit,
    sheetState: SheetState,
    onFilter: (String, String) -> Unit,
    onSort: (String, String) -> Unit,
    onSearch: (String, String) -> Unit,
    listContent: (String, String, String, String) -> Unit,
    onItemClick: (guid: String) -> Unit,
    time: NRTime,
    scope: CoroutineScope,
) {
    // The call is positional, and onFilter, onSort and onSearch are all (String, String) -> Unit,
    // so swapping two of them would still compile.
    NrBackground() { HostProcessColumnContent(onBack, sheetState, onFilter, onSort, onSearch, listContent, onItemClick, time, scope) }
}
