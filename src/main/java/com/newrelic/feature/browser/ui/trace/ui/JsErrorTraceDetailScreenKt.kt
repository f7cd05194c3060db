package com.newrelic.feature.browser.ui.trace.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceScreen

/**
 * Entry point for the JS error trace detail screen. It resolves the view model through Hilt when
 * the caller keeps none, then renders the shared error trace screen. onNavigate never reaches the
 * content.
 */
@Composable
fun JsErrorTraceDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    jsErrorTraceDetailViewModel: JsErrorTraceDetailViewModel? = null,
) {
    val viewModel = jsErrorTraceDetailViewModel ?: hiltViewModel<JsErrorTraceDetailViewModel>()
    EntityErrorTraceScreen.Screen(
        scaffoldState,
        modifier,
        viewModel.config,
        viewModel.uiState.value,
        viewModel.tabState.value,
        viewModel::getShareIntent,
        viewModel::loadTabData,
        onBack,
    )
}
