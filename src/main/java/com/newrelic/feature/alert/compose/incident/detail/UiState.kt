/*
 * Immutable state for the incident detail screen: the incident, chart data, loading flags and a
 * retry callback, defaulted so an empty instance starts as LOADING.
 */
package com.newrelic.feature.alert.compose.incident.detail

import app.chart.LoadChartData
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.alert.model.Incident

data class UiState(
    val incident: Incident? = null,
    val openChartData: LoadChartData? = null,
    val loadingScreenState: LoadingScreenState = LoadingScreenState.LOADING,
    val loadingChartState: Boolean = false,
    val onRetry: () -> Unit = { }
)
