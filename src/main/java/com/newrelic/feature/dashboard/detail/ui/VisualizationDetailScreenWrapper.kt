/*
 * Forwards every field unchanged to VisualizationDetailScreen, keeping that call's arguments in
 * one data class whose invoke must run in composable code. Each field matches a screen parameter
 * of the same name and type, so adding a screen parameter also means adding a field here.
 */
package com.newrelic.feature.dashboard.detail.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.NrqlFilter
import app.ui.keys.DataState

internal data class VisualizationDetailScreenWrapper(
    val modifier: Modifier,
    val screenState: DataState,
    val onRedirect: suspend () -> Intent,
    val onBack: () -> Unit,
    val linkedEntityMap: Map<String, List<String>>,
    val onSaveFilters: (List<NrqlFilter>, List<String>) -> Unit,
    val onNavigate: (String) -> Unit,
    val filtersContent: (String, String?) -> Unit,
    val logsAction: (String, String, String, String) -> Unit,
    val onRefresh: () -> Unit,

) {
    @Composable
    operator fun invoke() {
        VisualizationDetailScreen(
            modifier = modifier,
            screenState = screenState,
            onRedirect = onRedirect,
            onBack = onBack,
            linkedEntityMap = linkedEntityMap,
            onSaveFilters = onSaveFilters,
            onNavigate = onNavigate,
            filtersContent = filtersContent,
            logsAction = logsAction,
            onRefresh = onRefresh,
        )
    }
}
