/*
 * Builds the UI state for a stack trace detail screen. At construction it reads a group source and
 * JSON navigation arguments from the saved state and decodes them once into an argument object.
 * Each emission on refreshTrigger runs getStackTrace again with those arguments. The result is
 * shared as a nullable StateFlow, combined with the refresh events and mapped to a loading, error
 * or detail state. getInitialUiState supplies the loading state, whose refresh action emits a new
 * trigger.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.dao.StackTraceDao
import com.newrelic.domain.entity.dao.getStackTrace
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace
import StringLookup.StringTable
import app.features.ProductFeatures
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import charts.ChartStyler
import stacktrace.AccountStackTrace
import stacktrace.ListStackTrace
import stacktrace.MessageStackTrace
import stacktrace.MobileCrashStackTrace
import stacktrace.SingleMessageStackTrace
import ui.theme.StackTraceDetailCallbacks
import ui.theme.StackTraceDetailState
import uistate.StackTraceDetailUiState

class StackTraceDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: StackTraceDao
) : ViewModel() {

    /**
     * This runs during construction, so a missing "group_source_arg" or "nav_args" key makes
     * checkNotNull throw and the view model is never created; an unknown source or empty arguments
     * leave navArgs null.
     */
    private val navArgs = parseNavArgs(savedStateHandle)

    val title = "Stack Trace"

    /**
     * With replay 1, the refresh that onStart emits before the combined flows subscribe still
     * reaches them (with replay 0 it was dropped and the screen stayed loading).
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(
        replay = 1
    )

    /**
     * Nothing emits before the first collector, so onStart fires the first load. Each later emit
     * re-runs the repository query, and flatMapLatest cancels the
     * previous query.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<StackTraceDetailUiState> = refreshTrigger
        .flatMapLatest {
            // When no arguments were parsed, an empty ErrorDetailOccurrenceStackTrace is emitted
            // instead of querying the repository.
            navArgs?.run {
                getStackTrace(this, repository, ProductFeatures.ERRORS_INBOX)
            } ?: flowOf(ErrorDetailOccurrenceStackTrace())
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
            initialValue = null
        )
        .let { stackTrace ->
            MutableStateFlow<StackTraceDetailUiState>(getInitialUiState())
                .onStart { refreshTrigger.emit(Unit) }
                // Re-emit on every refresh, then switch to the latest stack trace
                .combine(refreshTrigger) { state, _ -> state }
                .combine(stackTrace) { _, trace -> trace }
                .filterNotNull()
                .mapLatest {
                    // filterNotNull drops the inner flow's null initial value, so the loading
                    // state stays until a query emits. An occurrence with an empty stackTrace
                    // becomes an error state whose refresh action does nothing, and any non-empty
                    // one becomes StackTraceDetailState.
                    if (it.stackTrace.isEmpty()) {
                        StackTraceDetailCallbacks(
                            toolbarTitle = title,
                            refreshAction = {},
                            loadingScreenState = LoadingScreenState.ERROR
                        )
                    } else {
                        StackTraceDetailState(
                            toolbarTitle = title,
                            occurrence = it
                        )
                    }
                }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(stateFlowStopTimeout()),
                    initialValue = getInitialUiState()
                )
        }

    /**
     * A new instance is built on each call. Its refreshAction launches in viewModelScope so a
     * plain UI callback can trigger the suspending emit.
     */
    private fun getInitialUiState() = StackTraceDetailCallbacks(
        toolbarTitle = title,
        refreshAction = {
            viewModelScope.launch {
                // This emission restarts the repository query through flatMapLatest and also
                // re-emits the combined state.
                refreshTrigger.emit(Unit)
            }
        },
        loadingScreenState = LoadingScreenState.LOADING
    )

    /**
     * Each recognized source decodes into exactly one type. For example, "MobileCrash" with "{}"
     * returns null, while "MobileCrash" with a non-empty JSON object is parsed as
     * MobileCrashStackTrace.
     */
    private fun parseNavArgs(savedStateHandle: SavedStateHandle): ChartStyler? {
        val groupSource: String = checkNotNull(savedStateHandle.get<String>("group_source_arg"))
        val navArgsJson: String = checkNotNull(savedStateHandle.get<String>("nav_args"))
        // An empty JSON object means no arguments were passed
        val args: ChartStyler? = when (groupSource) {
            "MobileHandledException" -> {
                // The comparison is exact, so an empty object written with whitespace, such as "{
                // }", is passed to fromJson rather than treated as no arguments.
                if (navArgsJson == "{}") null
                else StringTable.fromJson(AccountStackTrace::class.java, navArgsJson)
            }

            "JavaScriptError" -> {
                if (navArgsJson == "{}") null
                else StringTable.fromJson(ListStackTrace::class.java, navArgsJson)
            }

            "TransactionError" -> {
                if (navArgsJson == "{}") null
                else StringTable.fromJson(MessageStackTrace::class.java, navArgsJson)
            }

            "MobileRequestError" -> {
                if (navArgsJson == "{}") null
                else StringTable.fromJson(SingleMessageStackTrace::class.java, navArgsJson)
            }

            "MobileCrash" -> {
                if (navArgsJson == "{}") null
                else StringTable.fromJson(MobileCrashStackTrace::class.java, navArgsJson)
            }

            else -> null
        }

        return args
    }
}
