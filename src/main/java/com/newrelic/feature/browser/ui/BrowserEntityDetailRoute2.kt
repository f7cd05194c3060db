package com.newrelic.feature.browser.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.newrelic.feature.explorer.entitydetail.EntityDetailScreen
import app.lifecycle.DropDownListItemData
import app.icons.IconResource
import entityicons.Icons2Vectors
import app.icons.ImageVectorIcon
import browser.entitydetail.routes.TabTitles

/**
 * Composable body of the browser entity detail route. It builds the drop-down items and renders
 * EntityDetailScreen.Content.
 */
internal class BrowserEntityDetailRoute2(
    private val viewModel: BrowserEntityDetailViewModel,
    private val onTabSelected: (Int) -> Unit,
    private val onNavItem: (String, String, String) -> Unit,
    private val onRefresh: () -> Unit,
    private val refreshState: PullToRefreshState,
    private val onBack: (String, String, String) -> Unit,
    private val content: (List<Any>, String) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(
        parameter0: Composer,
        parameter1: Int
    ) {
        // The body is skipped only when the masked flags equal 0x2 and the composer reports
        // skipping. For example, flags 0b0010 with skipping true go straight to skipToGroupEnd.
        if (parameter1 and 0b1011 != 0x2 || !parameter0.skipping) {
            if (isTraceInProgress()) {
                // Tracing starts only while a trace is active, and the end call below uses the
                // same check so the pair stays balanced.
                traceEventStart(
                    921941408,
                    parameter1,
                    -1,
                    "com.newrelic.feature.browser.ui.BrowserEntityDetailRoute.<anonymous> (BrowserEntityDetailScreen.kt:49)"
                )
            }
            val viewModel = viewModel

            val uiState = viewModel.uiState

            val ktTitles = TabTitles.tabTitles

            // One entry per tab title, in TabTitles order. Clicking an entry calls onBack with
            // that title.
            val uiList = ktTitles.map {
                // Tabs without a known icon get none
                val iconId: Int? = when (it) {
                    "Issues" -> Icons2Vectors.issues
                    "JS errors" -> Icons2Vectors.jsErrors
                    "Ajax" -> Icons2Vectors.ajax
                    "Tags" -> Icons2Vectors.tags
                    "Page views" -> Icons2Vectors.pageViews
                    "Metrics Explorer" -> Icons2Vectors.metricsExplorer
                    else -> null
                }
                DropDownListItemData(
                    title = it,
                    icon = iconId?.let { id -> IconResource(id) },
                    onClick = BrowserEntityDetailRouteNavItem(
                        onNavigate = onBack,
                        title = it,
                        viewModel = viewModel
                    )
                )
            }.toMutableList()

            val teamsList = viewModel.teams

            // Team list state, recreated whenever the view model's list changes
            parameter0.startReplaceGroup(1457172928)
            val teamsChanged = parameter0.changed(teamsList)
            var remembered = parameter0.rememberedValue()
            // Composer.Empty means this group has no stored state yet, as on its first
            // composition.
            if (teamsChanged || remembered === Composer.Empty) {
                remembered = mutableStateOf(viewModel.teams)
                parameter0.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val teams = remembered as MutableState<List<Any>?>
            // Must pair with startReplaceGroup above, or the composer's groups go out of balance.
            parameter0.endReplaceGroup()

            val items = uiList.toMutableList()

            val teamItems = teams.value

            // Null and empty team lists both leave the Teams entry out. When it is added, it
            // always comes after the tab entries.
            if (teamItems?.isNotEmpty() == true) {
                // When Icons2Vectors.teams is null, the rounded hexagon icon is used instead.
                items.add(
                    DropDownListItemData(
                        title = "Teams",
                        icon = Icons2Vectors.teams?.let { ImageVectorIcon(it) }
                            ?: ImageVectorIcon(Icons.Rounded.Hexagon),
                        onClick = BrowserEntityDetailRouteSelect(
                            listState = teams,
                            onSelect = content,
                            viewModel = viewModel
                        )
                    )
                )
            }

            // The last three values are the Compose change and default masks
            EntityDetailScreen.Content(
                Modifier,
                uiState.value,
                viewModel.uiStateHolder.value,
                items,
                false,
                null,
                null,
                onTabSelected,
                onNavItem,
                onRefresh,
                BrowserEntityDetailRouteShare(viewModel = viewModel),
                refreshState,
                parameter0,
                33350,
                64,
                200
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing relevant changed, so the previous output for this group is kept without
            // running the body.
            parameter0.skipToGroupEnd()
        }
    }
}
