package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.flow.KubernetesNavigator
import com.newrelic.feature.kubernetes.KubernetesScreen
import com.newrelic.feature.kubernetes.KubernetesViewModel

/**
 * Wires the shared Kubernetes screen to this view model and navigator under its own screen name.
 */
@Composable
fun ApmKubernetesRoute(
    state: ScaffoldState,
    modifier: Modifier.Companion = Modifier,
    navigator: KubernetesNavigator,
    model: KubernetesViewModel = hiltViewModel(),
) {
    // Collects only while the lifecycle is at least STARTED; initialUiState renders until the
    // first emission.
    val uiState by model.uiState.collectAsStateWithLifecycle(initialValue = model.initialUiState)
    KubernetesScreen(
        modifier = modifier,
        uiState = uiState,
        onFilterChanged = model::onNrqlFunctionChartFilterChanged,
        onShowTimePicker = navigator.navigateToTimePicker,
        onShowFullScreenChart = navigator.navigateToVizDetail,
        onRefresh = model::refresh,
        onNavigate = { navComponent ->
            with(navigator) {
                // Opens the visualization detail for the component's inputs with an empty second
                // list.
                navigateToVizDetail(navComponent.visualizationTypeInputs, emptyList())
            }
        },

        onShare = model::getShareIntent,
        onClusterClicked = navigator.navToClusterDetail,
        ComposableWrapper = kotlin.jvm.internal.i.K(),
        screenName = "ApmKubernetesScreen",
    )
}
