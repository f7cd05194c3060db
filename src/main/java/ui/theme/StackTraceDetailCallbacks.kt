package ui.theme

import com.newrelic.core.ui.LoadingScreenState
import uistate.StackTraceDetailUiState

/**
 * The stack trace detail while it loads or after it failed: the loading screen's state and the
 * action a retry runs.
 */
class StackTraceDetailCallbacks(
    val toolbarTitle: String,
    val refreshAction: () -> Unit,
    val loadingScreenState: LoadingScreenState,
) : StackTraceDetailUiState {
    override fun getTitle(): String = toolbarTitle

    val deeperState: LoadingScreenState get() = loadingScreenState

    fun retry() = refreshAction()
}
