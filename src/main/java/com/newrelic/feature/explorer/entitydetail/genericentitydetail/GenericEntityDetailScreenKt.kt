/*
 * Hosts the generic entity detail view inside a pull-to-refresh wrapper. The route creates one
 * pull-to-refresh state and gives it to the wrapper along with a load action built from the view
 * model. It passes the same state to the content object, so the wrapper and the content share one
 * refresh state. Every navigation and section callback goes unchanged to
 * GenericEntityDetailContent, whose Content() draws the screen.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.ui.list.PullToRefreshLayout

/**
 * The opt-in is required because rememberPullToRefreshState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GenericEntityDetailRoute(modifier: Modifier = Modifier, onRetry: () -> Unit, onNavigate: (String, String, String) -> Unit, content: (List<String>, String) -> Unit, onSelect: (Pair<NRTime, GuidDomain>) -> Unit, logsCallback: (String, String, String, String) -> Unit, tagsCallback: (String, String) -> Unit, metricsCallback: (String, String) -> Unit, networkCallback: (String, String) -> Unit, processCallback: (String, String) -> Unit, storageCallback: (String, String) -> Unit, systemCallback: (String, String) -> Unit, cloudWatchCallback: (String, String, String) -> Unit, invocationsCallback: (String, String, String) -> Unit, errorsCallback: (String, String, String) -> Unit, metricsExplorerCallback: (String, String) -> Unit, viewModel: GenericEntityDetailViewModel = hiltViewModel()) {
    // The state is remembered, so the pull position and the refreshing flag persist across
    // recompositions of this route.
    val state = rememberPullToRefreshState()
    // A pull reloads the view model's data. The caller's modifier goes to the screen, while the
    // wrapper always fills the available size.
    PullToRefreshLayout(Modifier.fillMaxSize(), state, GenericEntityDetailLoadDataAction(viewModel)) {
        // The content receives the same view model instance as the load action, so a pull and the
        // rendered content act on one view model.
        GenericEntityDetailContent(
            viewModel = viewModel,
            content = content,
            modifier = modifier,
            onNavigate = onNavigate,
            onSelect = onSelect,
            onRetry = onRetry,
            pullToRefreshState = state,
            logsCallback = logsCallback,
            tagsCallback = tagsCallback,
            metricsCallback = metricsCallback,
            networkCallback = networkCallback,
            processCallback = processCallback,
            storageCallback = storageCallback,
            systemCallback = systemCallback,
            cloudWatchCallback = cloudWatchCallback,
            invocationsCallback = invocationsCallback,
            errorsCallback = errorsCallback,
            metricsExplorerCallback = metricsExplorerCallback
        ).Content()
    }
}
