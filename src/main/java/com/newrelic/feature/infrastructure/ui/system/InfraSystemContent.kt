package com.newrelic.feature.infrastructure.ui.system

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
 * The system screen (Kotlin form of InfraSystemScreen.java, whose lambda classes are absent). It
 * reads the global filters and the "SYSTEM" filters, binds the view model's handlers as callbacks,
 * and hands everything to TableAndChartScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfraSystemContent(
    sheetState: SheetState,
    time: NRTime,
    onOpenEntity: (String, String) -> Unit,
    onFilterClick: (String, String) -> Unit,
    onSavedViewsClick: (String, String) -> Unit,
    onChartClick: (String, String, String, String) -> Unit,
    onOpenLocalFilter: () -> Unit,
    onTimeClick: (String) -> Unit,
    viewModel: InfraSystemViewModel = hiltViewModel(),
) {
    // The filter-removal helpers launch their work in this scope.
    val coroutineScope = rememberCoroutineScope()
    val removeGlobalFilter = GlobalFilterRemover(coroutineScope, viewModel)
    val removeLocalFilter = LocalFilterRemover(coroutineScope, viewModel)
    val uiState by viewModel.uiState
    val filterRepository = viewModel.filterProvider
    // Both states hold an empty map until their flow first emits.
    val globalFilters by filterRepository.findFilter("Infra_Global").collectAsStateWithLifecycle(emptyMap())
    val screenFilters by filterRepository.findFilter("SYSTEM").collectAsStateWithLifecycle(emptyMap())
    TableAndChartScreen(
        Modifier,
        InfraScreenName.SYSTEM,
        uiState as InfraNetworkUiState,
        sheetState,
        time,
        GlobalFilterCallback { removeGlobalFilter(it) },
        globalFilters["Infra_Global"] ?: emptyList(),
        screenFilters["SYSTEM"] ?: emptyList(),
        ViewModeChangedReference(viewModel),
        onFilterClick,
        onSavedViewsClick,
        onChartClick,
        onTimeClick,
        ShowGroupByReference(viewModel),
        onOpenLocalFilter,
        LocalFilterCallback { removeLocalFilter(it) },
        viewModel.currentFilter,
        RefreshDataReference(viewModel),
        SetCurrentFilterReference(viewModel),
        TimeEntityCallback(onOpenEntity, time),
        RowHeaderClickedReference(viewModel),
        AlertableEntityCallback(viewModel),
        TableDataUpdateReference(viewModel),
    )
}
