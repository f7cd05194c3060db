package com.newrelic.feature.entity.host.system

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
 * The host's system table and charts (Kotlin form of HostSystemContentScreenKt.java, whose lambda
 * classes are absent). It reads the global filters and the "HOSTSYSTEM" filters, binds the view
 * model's handlers as callbacks, and hands everything to TableAndChartScreen with the share button
 * in its control panel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostSystemContent(
    content: Function4<Any, Any, Any, Any, Unit>,
    sheetState: SheetState,
    time: NRTime,
    onBottomSheetOpen: () -> Unit,
    onSelect: Function1<Any, Unit>,
    topBarContent: (String, String) -> Unit,
    bottomSheetContent: (String, String) -> Unit,
    floatingContent: (String, String) -> Unit,
    viewModel: HostSystemViewModel = hiltViewModel(),
) {
    val coroutineScope = rememberCoroutineScope()
    val uiState by viewModel.uiState
    val filterRepository = viewModel.filterProvider
    // Both states hold an empty map until their flow first emits.
    val globalFilters by filterRepository.findFilter("Infra_Global").collectAsStateWithLifecycle(emptyMap())
    val localFilters by filterRepository.findFilter("HOSTSYSTEM").collectAsStateWithLifecycle(emptyMap())
    // Starts from currentTime() so the first frame has a time before the flow emits.
    val selectedTime by viewModel.timePicker.publicTimeState.collectAsStateWithLifecycle(viewModel.timePicker.currentTime())
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), ShareLauncherCallback)
    val removeGlobalFilter = RemoveGlobalFilterLambda(coroutineScope, viewModel)
    val removeLocalFilter = RemoveLocalFilterLambda(coroutineScope, viewModel)
    TableAndChartScreen(
        Modifier,
        InfraScreenName.HOSTSYSTEM,
        uiState as InfraNetworkUiState,
        sheetState,
        selectedTime,
        ForwardFilterA { removeGlobalFilter(it) },
        globalFilters["Infra_Global"] ?: emptyList(),
        localFilters["HOSTSYSTEM"] ?: emptyList(),
        ViewModeChangedRef(viewModel),
        bottomSheetContent,
        floatingContent,
        content,
        onSelect,
        OnShowGroupByRef(viewModel),
        onBottomSheetOpen,
        ForwardFilterB { removeLocalFilter(it) },
        viewModel.currentFilter,
        RefreshRef(viewModel),
        SetCurrentFilterRef(viewModel),
        // Holds the caller's time, not the collected one.
        TimeResultHandler(topBarContent, time),
        RowHeaderRef(viewModel),
        ToggleFavoriteHandler(viewModel),
        TableDataHandler(viewModel),
        true,
    ) { ShareButton(coroutineScope, sheetState, launcher, viewModel)() }
}
