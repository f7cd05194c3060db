package com.newrelic.feature.explorer.entitydetail.errordetail

import app.analytics.AnalyticsEvents2
import com.newrelic.common.date.NRTime
import app.errors.model.TraceDetailScreenData
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.topbar.TopBarTimeData
import app.data.DataLoadedList
import app.data.ErrorTraceDetailUiState

/** Creates the initial UI state of [EntityErrorTraceDetailViewModel] and starts loading its data. */
class UiStateLambda(
        private val viewModel: EntityErrorTraceDetailViewModel
) : () -> MutableState<ErrorTraceDetailUiState> by {
  with(viewModel) {
    // Launch a coroutine to load the data
    viewModelScope.launch {
      // launch initial data processing
      viewModelScope.launch(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        val loaded = (config.traceDataFunction as suspend (NRTime) -> Result<TraceDetailScreenData>)(timeRange)
        // A failure only sets errorMessage, which may be null; the success branch below is
        // skipped.
        loaded.exceptionOrNull()?.run {
          // update the UI state with the error message
          withContext(Dispatchers.Main) {
            uiState.value = uiState.value.copy(errorMessage = message)
          }
        }

        // if we fetched the data successfully
        if (loaded.isSuccess) {

          // Set the repository for the trace detail
          val traceDetail = loaded.getOrThrow()
          // The repository is assigned on the IO thread, before any UI state refers to its lists.
          repository = traceDetail
          tabState.value = TopBarTimeData(traceDetail.topBarTitle, timeRange)

          // Initialize part of the UI state with the loaded data.
          viewModelScope.launch {
            // Snapshot taken before switching to Main; changes made to uiState in between are
            // replaced by this copy.
            val startState = uiState.value

            repository?.summaryList?.takeIf { it.isNotEmpty() }?.run {
              withContext(Dispatchers.Main) {
                uiState.value = startState.copy(
                  timeRange = timeRange,
                  entityGuid = entityGuid,
                  summaries = DataLoadedList(this@run),
                )
              }
            } ?: run {
              withContext(Dispatchers.Main) {
                // A missing or empty summary list replaces the whole state, dropping errorMessage
                // and other loaded sections.
                uiState.value = ErrorTraceDetailUiState(timeRange, entityGuid, summaries = null)
              }
            }
          }
        }
      }

      getApplication<android.app.Application>().run {
        // This runs right after the IO job is launched, without waiting for it, so the event is
        // recorded whether or not loading succeeds.
        AnalyticsEvents2.recordEvent(config.state)
      }
    }
    // create the default state
    mutableStateOf(ErrorTraceDetailUiState(timeRange, entityGuid), neverEqualPolicy())
  }
}
