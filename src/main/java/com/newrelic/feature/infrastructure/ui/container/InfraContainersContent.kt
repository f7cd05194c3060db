package com.newrelic.feature.infrastructure.ui.container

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
import kotlinx.coroutines.launch
import uistate.InfraNetworkUiState

/**
 * The containers screen (Kotlin form of InfraContainersContentKt.java, whose lambda classes are absent). It reads the global
 * filters and the "CONTAINERS" filters, binds the view model's handlers as callbacks, and hands
 * everything to TableAndChartScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfraContainersContent(
    sheetState: SheetState,
    time: NRTime,
    onOpenEntity: (String, String) -> Unit,
    onFilterClick: (String, String) -> Unit,
    onSavedViewsClick: (String, String) -> Unit,
    onChartClick: (String, String, String, String) -> Unit,
    onOpenLocalFilter: () -> Unit,
    onTimeClick: (String) -> Unit,
    viewModel: InfraContainersViewModel = hiltViewModel(),
) {
    // The filter-removal callbacks launch their work in this scope.
    val coroutineScope = rememberCoroutineScope()
    val uiState by viewModel.uiState
    val filterRepository = viewModel.filterProvider
    // Both states hold an empty map until their flow first emits.
    val globalFilters by filterRepository.findFilter("Infra_Global").collectAsStateWithLifecycle(emptyMap())
    val screenFilters by filterRepository.findFilter("CONTAINERS").collectAsStateWithLifecycle(emptyMap())
    TableAndChartScreen(
        Modifier,
        InfraScreenName.CONTAINERS,
        uiState as InfraNetworkUiState,
        sheetState,
        time,
        { filter -> coroutineScope.launch { filterRepository.removeFilter("Infra_Global", filter) } },
        globalFilters["Infra_Global"] ?: emptyList(),
        screenFilters["CONTAINERS"] ?: emptyList(),
        viewModel::onViewModeChanged,
        onFilterClick,
        onSavedViewsClick,
        onChartClick,
        onTimeClick,
        { viewModel.onShowGroupBy() },
        onOpenLocalFilter,
        { filter -> coroutineScope.launch { filterRepository.removeFilter("CONTAINERS", filter) } },
        viewModel.currentFilter,
        viewModel::getTableData,
        viewModel::onFilterSelected,
        { entity -> entity?.let { onOpenEntity(it.guid, time.toString()) } },
        viewModel::onRowHeaderClicked,
        viewModel::onFavoriteSelected,
        viewModel::updateTableData,
    )
}
