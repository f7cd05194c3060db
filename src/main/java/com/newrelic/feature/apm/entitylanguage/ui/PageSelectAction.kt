/*
 * Handles a tap on one language tab. It logs that tab's analytics breadcrumb, marks the tab as
 * selected in the view model's tab state, replaces the UI state with freshly built widgets, and
 * then scrolls the pager. The state updates run at once on the calling thread, while the scroll
 * runs in the given scope, so the new widgets can appear before the pager moves.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import tracking.AnalyticsTracker
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import data.DataLoaded

@OptIn(ExperimentalPagerApi::class)
internal class PageSelectAction(
    private val viewModel: ApmEntityLanguageViewModel,
    private val page: Int,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        val tabState = viewModel.tabState
        val tabs = tabState.value.languageConfig.tabs
        // getOrNull skips tracking when the page is out of range, for example page 3 with only two
        // tabs, and ?. skips it when the tab has no breadcrumb.
        tabs.getOrNull(page)?.mobileBreadcrumb?.let { mobileItem ->
            AnalyticsTracker.track(mobileItem)
        }
        // The language config is kept as it is; only the selected index changes.
        tabState.value = TabState(
            tabState.value.languageConfig,
            page,
        )
        // The whole uiState is replaced, so observers get a new DataLoaded whose widgets are
        // rebuilt for the same entity and time.
        viewModel.uiState.value = DataLoaded(
            viewModel.buildWidgets(viewModel.entityGuid),
            viewModel.time,
            viewModel.entityGuid,
            viewModel.entityInfo,
        )
        scope.launch {
            PagerScrollEffect(pagerState, page).run()
        }
    }
}
