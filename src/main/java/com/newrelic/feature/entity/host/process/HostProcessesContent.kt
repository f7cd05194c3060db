package com.newrelic.feature.entity.host.process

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
 * The host's process table and charts (Kotlin form of HostProcessesContentKt.java). It reads the
 * global filters and the "HOSTPROCESSES" filters, binds the view model's handlers as callbacks, and
 * hands everything to TableAndChartScreen with the share button in its control panel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostProcessesContent(
    contentSlot: (String, String, String, String) -> Unit,
    sheetState: SheetState,
    time: NRTime,
    onClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onTimeChanged: (String, String) -> Unit,
    toolbarLeadingContent: (String, String) -> Unit,
    toolbarTrailingContent: (String, String) -> Unit,
    viewModel: HostProcessesViewModel = hiltViewModel(),
) {
    val coroutineScope = rememberCoroutineScope()
    val uiState by viewModel.uiState
    val filterRepository = viewModel.filterProvider
    // Both states hold an empty map until their flow first emits.
    val globalFilters by filterRepository.findFilter("Infra_Global").collectAsStateWithLifecycle(emptyMap())
    val localFilters by filterRepository.findFilter("HOSTPROCESSES").collectAsStateWithLifecycle(emptyMap())
    // Starts from currentTime() so the first frame has a time before the flow emits.
    val selectedTime by viewModel.timePicker.publicTimeState.collectAsStateWithLifecycle(viewModel.timePicker.currentTime())
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), LauncherResultCallback)
    val removeGlobalFilter = RemoveGlobalFilterFunction(coroutineScope, viewModel)
    val removeLocalFilter = RemoveLocalFilterFunction(coroutineScope, viewModel)
    TableAndChartScreen(
        Modifier,
        InfraScreenName.HOSTPROCESSES,
        uiState as InfraNetworkUiState,
        sheetState,
        selectedTime,
        GlobalFilterCallback { removeGlobalFilter(it) },
        globalFilters["Infra_Global"] ?: emptyList(),
        localFilters["HOSTPROCESSES"] ?: emptyList(),
        ViewModeChangedFunction(viewModel),
        toolbarLeadingContent,
        toolbarTrailingContent,
        contentSlot,
        onItemClick,
        ShowGroupByFunction(viewModel),
        onClick,
        LocalFilterCallback { removeLocalFilter(it) },
        viewModel.currentFilter,
        RefreshFunction(viewModel),
        SetCurrentFilterFunction(viewModel),
        // Holds the caller's time, not the collected one.
        EntitySelectedFunction(onTimeChanged, time),
        RowHeaderClickedFunction(viewModel),
        ToggleFavoriteFunction(viewModel),
        UpdateTableDataFunction(viewModel),
        true,
    ) { ShareButton(coroutineScope, sheetState, launcher, viewModel) }
}
