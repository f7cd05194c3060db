/*
 * Connects the crash trace detail destination to the shared error trace screen, passing on its
 * view model's config, states and handlers.
 */
package com.newrelic.feature.mobile.ui.trace.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceScreen

@Composable
fun MobileCrashTraceDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onEvent: (String) -> Unit,
    mobileCrashTraceDetailViewModel: MobileCrashTraceDetailViewModel? = null,
) {
    // A view model that is passed in wins; otherwise Hilt supplies one from the current
    // ViewModelStoreOwner.
    val viewModel = mobileCrashTraceDetailViewModel ?: hiltViewModel<MobileCrashTraceDetailViewModel>()
    // Share and tab loading go straight to the view model's own methods.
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
