/*
 * Binds a KubernetesViewModel and a KubernetesNavigator to KubernetesScreen; the model comes from
 * Hilt unless the caller passes one. State flows down from the model, filter, refresh and share
 * events go back to it, and navigation callbacks come from the navigator.
 */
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

@Composable
fun ApmKubernetesRoute(
    state: ScaffoldState,
    modifier: Modifier.Companion = Modifier,
    navigator: KubernetesNavigator,
    model: KubernetesViewModel = hiltViewModel(),
) {
    // The value is collected with lifecycle awareness, so updates pause while the screen is below
    // STARTED and each new value recomposes the screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    KubernetesScreen(
        modifier = modifier,
        dataState = uiState,
        onNrqlFunctionChartFilterChanged = model::selectFilter,
        navigateToTimePicker = navigator.navigateToTimePicker,
        navigateToVizDetail = navigator.navigateToVizDetail,
        onRefresh = model::refresh,
        onBackClick = navigator.onBackClick,
        getShareIntent = model::getShareIntent,
        navToClusterDetail = navigator.navToClusterDetail,
    )
}
