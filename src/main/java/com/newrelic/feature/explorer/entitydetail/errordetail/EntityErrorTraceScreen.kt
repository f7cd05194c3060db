/*
 * Draws the error trace screen: a top app bar with a share action, then a tab row, then a
 * horizontal pager whose pages show the summary, stack and attribute content. The tab row and the
 * pager share one pager state, so the page shown decides which tab is marked as selected. Tabs
 * come from config.extras, read as a map from tab enum to string resource id, and each tab's page
 * index is its enum ordinal. Tapping a tab reports the index to onTabSelected first and then
 * animates the pager to that page.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.core.ui.button.ShareButton
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.navigation.nrDropDownListTopAppBar
import com.newrelic.domain.entity.ui.model.EntityErrorInstanceDetailTab
import com.newrelic.core.ui.navigation.nrTabRow
import app.icons.Icons2
import app.topbar.NrTabData
import app.topbar.TopBarTimeData
import app.ui.model.UiModel
import app.data.ErrorTraceDetailUiState
import kotlinx.coroutines.launch

object EntityErrorTraceScreen {
    /**
     * A stateless composable: the data, the title and the callbacks all come from the caller, and
     * only the pager position and the coroutine scope are kept here.
     */
    @Composable
    fun Screen(
        scaffoldState: ScaffoldState,
        modifier: Modifier,
        config: UiModel,
        uiState: ErrorTraceDetailUiState,
        tabData: TopBarTimeData,
        onButtonClick: suspend () -> Intent?,
        onTabSelected: (index: Int) -> Unit,
        onNavigationClick: () -> Unit
    ) {
        // Remembered across recompositions; currentPage drives both which tab is selected and
        // which page is shown.
        val pagerState = rememberPagerState()
        // This scope is bound to the composition and is needed because animateScrollToPage is
        // suspending while a tab's onClick is not.
        val coroutineScope = rememberCoroutineScope()

        // The caller's modifier is chained after the fill and background, so it adds to them
        // rather than replacing them.
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .then(modifier),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // ShareButton receives the suspending onButtonClick, which may return a null
                // Intent.
                val actionsList = listOf(
                    ActionItems {
                        ShareButton(
                            onClick = onButtonClick,
                            screenName = "Generic Entity Error Trace",
                        )
                    },
                )
                val navIcon: ImageVector = Icons2.navigationIcon
                // The title comes from tabData. There is no content slot and the dropdown list is
                // empty, so only the navigation icon and the share action can be used.
                nrDropDownListTopAppBar(
                    title = tabData.title,
                    navigationContentDescription = "Navigation icon",
                    content = null,
                    actionItems = actionsList,
                    icon = navIcon,
                    navigationIconDescription = "Navigation icon",
                    modifier = modifier,
                    onNavigate = onNavigationClick,
                    dropdownMenuItems = emptyList(),
                )

                // An unchecked cast; map iteration order sets the tab order. A tab is selected
                // when its ordinal equals currentPage, so the constant with ordinal 1 is selected
                // on page 1.
                nrTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    tabs = (config.extras as Map<EntityErrorInstanceDetailTab, Int>).map {
                        NrTabData(
                            label = stringResource(it.value),
                            selected = pagerState.currentPage == it.key.ordinal,
                            onClick = {
                                onTabSelected(it.key.ordinal)
                                coroutineScope.launch {
                                    // Launched in the remembered scope after onTabSelected has
                                    // already returned.
                                    pagerState.animateScrollToPage(page = it.key.ordinal)
                                }
                            },
                        )
                    },
                )
                // The page count equals the number of tabs. Any page index above 2 matches no
                // branch and renders nothing.
                HorizontalPager(
                    count = config.extras.size,
                    state = pagerState,
                    verticalAlignment = Alignment.Top,
                ) { tabIndex ->
                    when (tabIndex) {
                        0 -> {
                            // When summaries is null, this page renders empty. The stack and
                            // attribute pages below follow the same rule with their own fields.
                            uiState.summaries?.let { SummaryTab(modifier, it) }
                        }
                        1 -> {
                            uiState.stackTraces?.let { StackTab(modifier, it) }
                        }
                        2 -> {
                            uiState.attributes?.let { AttributesTab(modifier, it) }
                        }
                    }
                }
            }
        }
    }
}
