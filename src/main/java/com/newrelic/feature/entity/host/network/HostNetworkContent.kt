package com.newrelic.feature.entity.host.network

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.common.date.NRTime
import com.newrelic.domain.infrastructure.model.InfraScreenName
import com.newrelic.feature.infrastructure.TableAndChartScreen
import uistate.InfraNetworkUiState

/**
 * The host's network table and charts (Kotlin form of HostNetworkContentKt.java). It reads the
 * global filters and the "HOSTNETWORK" filters, binds the view model's handlers as callbacks, and
 * hands everything to TableAndChartScreen with the share button in its control panel. The view
 * model's bound references stand for the decompiled HostNetworkContent1_1 to 5_1.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostNetworkContent(
    contentSlot: Function4<Any?, Any?, Any?, Any?, Unit>,
    sheetState: SheetState,
    time: NRTime,
    onClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onTimeChanged: (String, String) -> Unit,
    toolbarLeadingContent: (String, String) -> Unit,
    toolbarTrailingContent: (String, String) -> Unit,
    viewModel: HostNetworkViewModel = hiltViewModel(),
) {
    val coroutineScope = rememberCoroutineScope()
    val uiState by viewModel.uiState
    val filterRepository = viewModel.filterProvider
    // Both states hold an empty map until their flow first emits.
    val globalFilters by filterRepository.findFilter("Infra_Global").collectAsStateWithLifecycle(emptyMap())
    val localFilters by filterRepository.findFilter("HOSTNETWORK").collectAsStateWithLifecycle(emptyMap())
    // Starts from currentTime() so the first frame has a time before the flow emits.
    val selectedTime by viewModel.timePicker.publicTimeState.collectAsStateWithLifecycle(viewModel.timePicker.currentTime())
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ShareResultIgnored)
    val removeGlobalFilter = RemoveGlobalFilterAction(coroutineScope, viewModel)
    val removeLocalFilter = RemoveLocalFilterAction(coroutineScope, viewModel)
    TableAndChartScreen(
        Modifier,
        InfraScreenName.HOSTNETWORK,
        uiState as InfraNetworkUiState,
        sheetState,
        selectedTime,
        RemoveGlobalFilterCallback { removeGlobalFilter(it) },
        globalFilters["Infra_Global"] ?: emptyList(),
        localFilters["HOSTNETWORK"] ?: emptyList(),
        viewModel::onViewModeChanged,
        toolbarLeadingContent,
        toolbarTrailingContent,
        contentSlot,
        onItemClick,
        { _: String -> viewModel.onShowGroupBy() },
        onClick,
        RemoveLocalFilterCallback { removeLocalFilter(it) },
        viewModel.currentFilter,
        viewModel::getTableData,
        viewModel::onFilterSelected,
        // Holds the caller's time, not the collected one.
        HostNetworkEntityClick(onTimeChanged, time),
        viewModel::onRowHeaderClicked,
        FavoriteSelectedAction(viewModel),
        TableDataUpdater(viewModel),
        true,
    ) { HostNetworkShareButton(coroutineScope, sheetState, launcher, viewModel)() }
}
