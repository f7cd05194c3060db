/*
 * Shows one infrastructure chart full screen. The route reads its view model's state and passes it
 * to a stateless screen that draws either a loading view or the loaded chart. Reading
 * uiState.value here is the first touch of the view model's lazy state, which starts the widget
 * load. Because the read happens during composition, the screen recomposes when the load replaces
 * the loading state. On close, the route wipes the saved navigation arguments and the cached
 * widget before handing control back.
 */
package com.newrelic.feature.infrastructure.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.newrelic.api.QuerySource
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.widget.compose.asyncVisualization
import app.features.ProductFeatures
import app.icons.Icons2
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import spacing.VerticalSpace
import app.widget.DataLoaded
import app.widget.ChartDetailLoading
import app.widget.ChartDetailState

/**
 * Gets a view model scoped to this back stack entry and hands onNavigate through to the screen
 * unchanged.
 */
@Composable
fun InfrastructureVizDetailRoute(
    navBackStackEntry: NavBackStackEntry,
    onClose: () -> Unit,
    onNavigate: (String) -> Unit,
    viewModel: InfrastructureVizDetailViewModel = hiltViewModel(navBackStackEntry)
) {
    InfrastructureVizDetailScreen(
        modifier = Modifier,
        provider = viewModel.uiState.value,
        onClose = {
            // Clear the navigation arguments so the screen does not reload them
            viewModel.let {
                // The view model reads these four keys only while it is being constructed, so
                // nulling them affects only later reads of the same handle.
                it.savedStateHandle["time_arg"] = null
                it.savedStateHandle["title_arg"] = null
                it.savedStateHandle["nrql_arg"] = null
                it.savedStateHandle["nrql_filters_arg"] = null
                // Drops the widget that the view model's load stored.
                it.widget = null
            }
            onClose()
        },
        onNavigate = onNavigate
    )
}

@Composable
private fun InfrastructureVizDetailScreen(
    modifier: Modifier,
    provider: ChartDetailState,
    onClose: () -> Unit,
    onNavigate: (String) -> Unit
) {
    Surface {
        Column(
            modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the loading and loaded states draw anything; any other ChartDetailState leaves the
            // surface empty.
            when (provider) {
                is ChartDetailLoading -> {
                    // While loading, the title is fixed because no widget exists yet to supply
                    // one.
                    nrTopAppBar(title = "Chart Detail", icon = Icons2.backIcon, iconDescription = "Navigation icon", modifier = modifier, onNavigate = onClose)
                    LoadingScreen(state =LoadingScreenState.LOADING)

                }
                is DataLoaded -> {
                    nrTopAppBar(title = (provider).visualization?.title.toString(), icon = Icons2.backIcon, iconDescription = "Navigation icon", modifier = modifier, onNavigate = onClose)
                    VerticalSpace(2.dp, Modifier)
                    (provider).visualization?.let {
                        // The chart is drawn only when the loaded state holds a widget, with the
                        // infrastructure feature and entity-detail query source attached.
                        asyncVisualization(
                            widget = it,
                            time = (provider).time,
                            productFeatures = ProductFeatures.INFRA,
                            querySourceFeature = QuerySource.Feature.INFRA_ENTITY_DETAIL
                        )
                    }
                }
            }
        }
    }
}
