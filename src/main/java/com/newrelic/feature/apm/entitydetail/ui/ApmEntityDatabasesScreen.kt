package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.provider.GroupBy
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTraceScreen
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen
import okhttp3.HttpUrl

/**
 * A thin wrapper that binds tab and instance selection to this view model's methods, so the shared
 * pill detail screen keeps no state of its own.
 */
@Composable
fun ApmEntityDatabasesPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onPillChange: (String) -> Unit,
    onPillSource: (HttpUrl?, HttpUrl?, String) -> Unit,
    pillParams: (String, String?, TimeWindow, Templater, Boolean, GroupBy?) -> WidgetPillModel.WidgetPillModelParams,
    viewModel: ApmEntityDatabasesPillDetailViewModel,
) {
    PillDetailScreen(
        scaffoldState = scaffoldState,
        modifier = modifier,
        viewModel = viewModel,
        onBack = onBack,
        onPillChange = onPillChange,
        onPillSource = onPillSource,
        pillParams = pillParams,
        onSelectTab = viewModel::selectTab,
        onSelectInstance = viewModel::selectInstance,
    )
}

/**
 * Binds tab, sort key and group-by loading and selection to the view model. Sort and group changes
 * are also reported upward through the callbacks.
 */
@Composable
fun ApmEntityDatabasesRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onPillChange: (String) -> Unit,
    onSortChange: (String, String, String) -> Unit,
    onGroupChange: (String, String, String) -> Unit,
    pillParams: (String, String?, TimeWindow, Templater, Boolean, GroupBy?) -> WidgetPillModel.WidgetPillModelParams,
    viewModel: ApmEntityDatabasesViewModel,
) {
    EntityPillChartTraceScreen(
        scaffoldState = scaffoldState,
        modifier = modifier,
        viewModel = viewModel,
        onBack = onBack,
        onPillChange = onPillChange,
        onSortChange = onSortChange,
        onGroupChange = onGroupChange,
        pillParams = pillParams,
        onSelectTab = viewModel::selectTab,
        onSelectSortKey = viewModel::selectSortKey,
        onLoadGroupBy = viewModel::loadGroupByData,
        onGroupBySelected = viewModel::setGroupBy,
    )
}
