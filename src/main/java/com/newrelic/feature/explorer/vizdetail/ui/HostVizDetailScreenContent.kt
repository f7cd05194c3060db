/*
 * Renders the host visualization detail screen as a full-size column whose content depends on the
 * UI state. The initial state shows a plain top bar with a back button over a loading indicator.
 * The loaded state shows an action bar titled from the visualization, with HostVizDetailRowActions
 * supplying the time button and menu, followed by the visualization itself. Every callback is
 * passed straight down, so the caller handles navigation, time and query actions.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.events.HostVizDetailUiState
import app.events.WidgetDataLoaded
import app.events.WidgetInitialState
import app.features.ProductFeatures
import app.icons.Icons2
import androidx.compose.foundation.layout.Row
import spacing.VerticalSpace
import androidx.compose.ui.unit.dp
import com.newrelic.api.QuerySource
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.widget.compose.asyncVisualization

internal class HostVizDetailScreenContent(
    private val modifier: Modifier,
    private val state: HostVizDetailUiState,
    private val onBack: () -> Unit,
    private val onCreateHomescreenWidget: () -> Unit,
    private val onTimeChanged: (String) -> Unit,
    private val onViewNrql: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A state matching neither branch leaves the column empty.
            when (state) {
                is WidgetInitialState -> {
                    nrTopAppBar(
                        "Chart Detail",
                        Icons2.BACK,
                        "Navigation icon",
                        modifier = modifier,
                        onNavigate = onBack
                    )
                    // Stays on screen until a WidgetDataLoaded state is passed in.
                    LoadingScreen(state = LoadingScreenState.LOADING)
                }
                is WidgetDataLoaded -> {
                    val featureTitle = (state.visualization?.title).toString()
                    nrTopAppActionBar(
                        title = featureTitle,
                        icon = Icons2.BACK,
                        onNavigate = onBack,
                        actionItems = listOf(
                            ActionItems {
                                // The Row places the time button and the overflow menu side by
                                // side, and this hands its RowScope to the actions' invoke.
                                Row {
                                    HostVizDetailRowActions(
                                        state,
                                        onCreateHomescreenWidget,
                                        onTimeChanged,
                                        onViewNrql
                                    )(this)
                                }
                            }
                        )
                    )
                    // Puts a 2dp gap between the bar and the chart.
                    VerticalSpace(2.dp, Modifier)
                    // run makes the visualization the receiver, so this is the widget passed on;
                    // with no visualization nothing is drawn below the bar.
                    state.visualization?.run {
                        // The chart follows state.time, the range chosen through the time button,
                        // and receives the explorer entity detail query source and the explorer
                        // product feature.
                        asyncVisualization(
                            time = state.time,
                            widget = this,
                            querySourceFeature = QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
                            productFeatures = ProductFeatures.EXPLORER
                        )
                    }
                }
            }
        }
    }
}
