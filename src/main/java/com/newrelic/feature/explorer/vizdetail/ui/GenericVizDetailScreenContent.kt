/*
 * Picks the body of the visualization detail screen from the UI state, inside a full-size column
 * that is aligned to the top and centred horizontally. The initial and error states get the same
 * plain bar, with a fixed title, back navigation and no actions, followed by a loading or error
 * LoadingScreen. The loaded state shows the widget's title, the actions row and the visualization
 * drawn asynchronously for the state's time. Any other state gets only an empty LoadingScreen.
 * Callbacks are passed straight through; this class holds no state of its own.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.events.GenericVizDetailUiState
import app.events.GuidDataLoaded
import app.events.VizDetailErrorState
import app.events.VizDetailInitialState
import app.features.ProductFeatures
import app.icons.Icons2
import com.newrelic.api.QuerySource
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.navigation.nrDropDownListTopAppBar
import androidx.compose.foundation.layout.Row
import com.newrelic.widget.compose.asyncVisualization

/**
 * Composable root content for the visualization detail screen.
 *
 * Renders the top app bar with the action row and the visualization for the
 * loaded state. Displays a loading or error screen below a plain top app bar
 * for the initial and error states, and an empty screen otherwise.
 */
class GenericVizDetailScreenContent(
    private val modifier: Modifier,
    private val state: GenericVizDetailUiState,
    private val onBackClick: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onTimeChange: (String) -> Unit,
    private val onDetailClick: (String) -> Unit,
    private val entityName: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = l@ {
                // The loaded branch reads visualization and time through c, which `when` smart
                // casts to GuidDataLoaded there.
                var c = state
                var s = onBackClick
                
                // Branches are checked in order, and every subtype not named here falls to the
                // empty screen.
                when (c) {
                    is VizDetailInitialState -> {
                        // This plain bar is the same as the error branch's bar, so a change to one
                        // usually belongs in both.
                        nrDropDownListTopAppBar(
                            title = "Visualization detail",
                            onNavigate = s,
                            content = null,
                            actionItems = emptyList(),
                            dropdownMenuItems = emptyList(),
                            icon = Icons2.BACK,
                            navigationContentDescription = "Navigation icon",
                            modifier = modifier
                        )
                        // Sits below the bar because the column stacks its children from the top.
                        LoadingScreen(state = LoadingScreenState.LOADING)
                    }
                    is VizDetailErrorState -> {
                        nrDropDownListTopAppBar(
                            title = "Visualization detail",
                            onNavigate = s,
                            content = null,
                            actionItems = emptyList(),
                            dropdownMenuItems = emptyList(),
                            icon = Icons2.BACK,
                            navigationContentDescription = "Navigation icon",
                            modifier = modifier
                        )
                        // Only the LoadingScreen state differs from the initial branch.
                        LoadingScreen(state = LoadingScreenState.ERROR)
                    }
                    is GuidDataLoaded -> {
                        // If the visualization or its title is null, the title falls back to the
                        // plain bar's title.
                        nrDropDownListTopAppBar(
                            title = c.visualization?.title ?: "Visualization detail",
                            onNavigate = s,
                            content = null,
                            actionItems = listOf(
                                ActionItems {
                                    // Row supplies the RowScope that the actions row needs, and it
                                    // is passed on as this.
                                    Row {
                                        // These arguments are positional: onRefresh fills the
                                        // homescreen-widget slot, onTimeChange the adjust-time
                                        // slot and onDetailClick the edit-query slot. Two of them
                                        // share the type (String) -> Unit, so a swap would still
                                        // compile.
                                        GenericVizDetailActionsRow(
                                            c,
                                            onRefresh,
                                            onTimeChange,
                                            onDetailClick,
                                        )(this)
                                    }
                                }
                            ),
                            dropdownMenuItems = emptyList(),
                            icon = Icons2.BACK,
                            navigationContentDescription = "Navigation icon",
                            // The time button fills the bar's height: the bar takes its content's height, not the screen's.
                            modifier = modifier.height(IntrinsicSize.Min)
                        )
                        // With a null visualization, the loaded state shows only the bar and its
                        // actions.
                        c.visualization?.let { visualization: Widget ->
                            asyncVisualization(
                                widget = visualization,
                                time = c.time,
                                productFeatures = ProductFeatures.EXPLORER,
                                querySourceFeature = QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
                            )
                        }
                    }
                    else -> {
                        // No top bar is drawn here, so this state offers no back navigation.
                        LoadingScreen(state = LoadingScreenState.EMPTY)
                    }
                }
            }
        )
    }
}
