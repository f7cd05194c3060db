/*
 * Draws the language tab row and then the filter bar for the current entity. Each tab gets its own
 * PageSelectAction bound to its index. The filter bar's callbacks are small adapter classes that
 * forward to the view model or its filter repository. Which tab is selected comes from the pager's
 * current page, while the list of tabs comes from the tab state's language config.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.filter.FilterBar
import com.newrelic.core.ui.navigation.NavigationTabs
import components.TabItem
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
internal class RouteTabsContent(
    private val pagerState: PagerState,
    private val viewModel: ApmEntityLanguageViewModel,
    private val modifier: Modifier,
    private val tabState: MutableState<TabState>,
    private val scope: CoroutineScope,
    private val filtersState: State<Map<String, List<NrqlFilter>>>,
    private val onApply: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Both the tab row's currentPage and each tab's selected flag come from the pager state,
        // not from the selected index stored in tabState.
        val currentPage = pagerState.currentPage
        // One TabItem per configured tab. For example, with two tabs and the pager on page 1, only
        // the second tab is selected and its click selects index 1.
        val tabItems = tabState.value.languageConfig.tabs.mapIndexed { index, config ->
            TabItem(
                label = config.title,
                selected = pagerState.currentPage == index,
                onClick = PageSelectAction(viewModel, index, scope, pagerState),
            )
        }
        NavigationTabs(currentPage = currentPage, tabs = tabItems)

        // Filters are stored per entity GUID. An entity with no entry gets an empty list instead
        // of null.
        val filters = filtersState.value[viewModel.entityGuid].orEmpty()
        // onRemoveAll is null, so no remove-all callback is supplied. Each single removal goes
        // through RemoveFilterAction, and value changes go straight to the filter repository.
        FilterBar(
            modifier = modifier,
            onApply = LanguageTabOnApply(onApply, viewModel),
            filters = filters,
            filterList = viewModel.filterRepository.filter,
            onValueChange = FilterValueToRepo(viewModel),
            showMobileTest = false,
            onRemoveAll = null,
            onRemove = RemoveFilterAction(viewModel),
        )
    }
}
