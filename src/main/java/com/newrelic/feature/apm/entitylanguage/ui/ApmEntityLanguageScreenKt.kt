/*
 * Shows one APM entity's language breakdown as a set of swipeable tabs, one for each cluster in
 * the view model's tab config. ApmEntityLanguageRoute reads state and the selected language from
 * the view model and pushes that language into the query filters. It builds a pager state that
 * both the static tab navigation and the paging data use, and starts the view model once. It then
 * hands everything to ApmEntityLanguageScreen, which holds no view model and only adds
 * pull-to-refresh state and the background.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import actions.QueryActions
import app.errors.model.AlertableEntityTopBarData
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.core.ui.NrBackground
import data.UiState
import dashboard.collect.GenericEntityPagingData
import app.topbar.StaticNavigationConfig

/**
 * Obtains [ApmEntityLanguageViewModel], applies the selected language to its query filters,
 * builds the pager and static navigation config and shows [ApmEntityLanguageScreen].
 */
@Composable
internal fun ApmEntityLanguageRoute(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onQueryTimeRangeChange: (TimeFilter) -> Unit,
    onQueryFilterSetChange: (String, FilterSet) -> Unit,
    onSaveQueryToDashboardClick: QueryActions,
    viewModel: ApmEntityLanguageViewModel = hiltViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val uiState by viewModel.uiState
    // Keyed on the view model's selected language, so a new language replaces the remembered
    // state. A missing selection gives a null language below.
    val languageState = remember(viewModel.selectedLanguage) { mutableStateOf(viewModel.selectedLanguage) }
    val language = languageState.value?.language
    // The filter sets come as a map keyed by entity guid. It starts empty, so the lookup passed to
    // the screen gives an empty list until the flow emits.
    val selectedTabList =
        viewModel.queryFilterHolder.filterFlow.collectAsStateWithLifecycle(
            initialValue = mapOf(),
            lifecycleOwner = lifecycleOwner,
        )
    // This runs in the composable body rather than in an effect, so it is called on each
    // recomposition of the route, with null when no language is selected.
    viewModel.queryFilterHolder.applyLanguageFilter(language)

    // The same pager state goes to both the navigation content and the paging data, so the
    // selected tab and the shown page move together.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    val tabsConfig = viewModel.tabsConfig
    val staticNavigationConfig =
        StaticNavigationConfig(
            height = 96.dp, content = {
                ApmEntityLanguageStaticNavigationContent(
                    pagerState = pagerState,
                    viewModel = viewModel,
                    modifier = modifier,
                    tabsConfig = tabsConfig,
                    coroutineScope = coroutineScope,
                    selectedTabList = selectedTabList,
                    onQueryFilterSetChange = onQueryFilterSetChange,
                )
            },
        )

    // The page count equals the number of clusters in the current tab config. For example, three
    // clusters give pages 0 to 2.
    val tabsData =
        GenericEntityPagingData(
            pagerState = pagerState,
            tabCount = tabsConfig.value.entityLanguageConfig.clusters.size,
        )

    // A Unit key starts onViewCreated once, when the route enters composition, and not again on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.onViewCreated(
            lifecycleOwner = lifecycleOwner,
        )
    }

    // Only this entity's filter sets are passed on, found by entityGuid. The retry action is the
    // route's onBack callback.
    ApmEntityLanguageScreen(
        modifier = modifier,
        uiState = uiState,
        topBarAlertData = viewModel.alertableEntityData.value,
        entityData = tabsData,
        tabsData = staticNavigationConfig,
        selectedTabList = selectedTabList.value[viewModel.entityGuid] ?: listOf(),
        onQueryTimeRangeChange = onQueryTimeRangeChange,
        onChartLegendQuery = onSaveQueryToDashboardClick,
        onRetryClick = onBack,
    )
}

/**
 * Needs no view model, so it can be driven entirely from its parameters. The selected filter sets
 * are passed to the content as dueTabList.
 */
@Composable
fun ApmEntityLanguageScreen(
    modifier: Modifier,
    uiState: UiState<AppInstanceEntityAndKind>,
    topBarAlertData: AlertableEntityTopBarData?,
    entityData: GenericEntityPagingData,
    tabsData: StaticNavigationConfig,
    selectedTabList: List<FilterSet>,
    onQueryTimeRangeChange: (TimeFilter) -> Unit,
    onChartLegendQuery: QueryActions,
    onRetryClick: () -> Unit,
) {
    // Remembered here, so refresh progress survives recomposition of the content.
    val pullToRefreshState = rememberPullToRefreshState()

    NrBackground(
        content = {
            ApmEntityLanguageScreenContent(
                modifier = modifier,
                topBarAlertData = topBarAlertData,
                onRetryClick = onRetryClick,
                tabsData = tabsData,
                uiState = uiState,
                pullToRefreshState = pullToRefreshState,
                onQueryTimeRangeChange = onQueryTimeRangeChange,
                entityData = entityData,
                dueTabList = selectedTabList,
                onChartLegendQuery = onChartLegendQuery,
            )
        }
    )
}
