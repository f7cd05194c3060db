/*
 * Renders the stack trace detail screen from a view model's UI state. StackTraceDetailRoute
 * collects that state and hands it to StackTraceDetailScreen, which always draws a top bar with
 * the state's title and then branches on the state's type. A StackTraceDetailCallbacks state shows
 * a loading screen with retry. A StackTraceDetailState shows the list of frames and, for some
 * trace types, a toggle button. One saved flag drives both the frame filter and the button label.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import app.icons.Icons2
import ui.theme.StackTraceDetailCallbacks
import ui.theme.StackTraceDetailState
import ui.theme.TitleProvider

@Composable
fun StackTraceDetailRoute(onBack: () -> Unit, model: StackTraceDetailViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new value recomposes the screen.
    val state by model.uiState.collectAsStateWithLifecycle()
    StackTraceDetailScreen(state = state, onBack = onBack)
}

@Composable
fun StackTraceDetailScreen(state: TitleProvider, onBack: () -> Unit) {
    // Starts false, so framework frames are hidden at first; rememberSaveable keeps the choice
    // across configuration changes and recreation.
    var showFrameworkCode by rememberSaveable { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        nrTopAppBar(title = state.title, icon = Icons2.ArrowBack, iconDescription = "Back", onNavigate = onBack)
        // Any other TitleProvider subtype gets only the top bar.
        when (state) {
            is StackTraceDetailCallbacks -> {
                // Retry goes back through the state's own callback, so the screen never calls the
                // view model directly.
                LoadingScreen(
                    state = state.deeperState,
                    onRetry = { state.retry() },
                )
            }

            is StackTraceDetailState -> {
                // Keyed on Unit, so the effect runs once when this branch enters composition, not
                // on each state change; if the branch leaves and comes back, it runs again.
                LaunchedEffect(Unit) { StackTraceDetailEffect(state) }
                // Framework frames are hidden unless the user chose to show them
                val stackTrace = if (showFrameworkCode) {
                    state.occurrenceStackTrace.stackTrace
                } else {
                    // For example, frames [app, framework, app] shrink to the two app frames; the
                    // filtered list is rebuilt on each recomposition.
                    state.occurrenceStackTrace.stackTrace.filter { !it.isFramework }
                }

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The weight lets the list take only the height left over after the button
                    // row, so the button stays below the list; its items come from the
                    // StackTraceItems extension on the filtered frames.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .weight(1f)
                            .padding(top = 8.dp),
                        content = stackTrace.StackTraceItems(state),
                    )

                    val trace = state.occurrenceStackTrace
                    // Java and Ruby traces label the toggle as framework code, and Android and iOS
                    // traces label it as all threads. Both buttons flip the same flag, and other
                    // trace types get no button.
                    when (trace.stackTraceType) {
                        StackTraceType.java, StackTraceType.ruby -> {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The weighted spacer takes the free width, pushing the button to
                                // the row's end.
                                Spacer(Modifier.Companion.weight(1f))
                                TextButton(
                                    onClick = { showFrameworkCode = !showFrameworkCode },
                                    content = { FrameworkCodeLabel(showFrameworkCode) },
                                )
                            }
                        }

                        StackTraceType.android, StackTraceType.ios -> {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                Spacer(Modifier.Companion.weight(1f))
                                TextButton(
                                    onClick = { showFrameworkCode = !showFrameworkCode },
                                    content = { AllThreadsLabel(showFrameworkCode) },
                                )
                            }
                        }

                        else -> Unit
                    }
                }
            }

            else -> Unit
        }
    }
}
