/*
 * In a viewModelScope coroutine, copies the repository's stack traces and their type into uiState,
 * or rebuilds the state without stack traces when the list is null.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.lifecycle.viewModelScope
import com.newrelic.domain.entity.ui.config.tracedetail.StackTraceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.DataLoadedWithTrace
import app.data.ErrorTraceDetailUiState

// Load the stack trace data into the UI state
fun EntityErrorTraceDetailViewModel.loadStackData() {
  viewModelScope.launch {
    // The copy below starts from this snapshot.
    val startState = uiState.value

    // An empty list is not filtered, so it still becomes a loaded state; only a null repository or
    // list resets.
    repository?.stackTraceList?.run {
      withContext(Dispatchers.Main) {
        // The stack trace type falls back to StackTraceType.unknown when the repository gives
        // none.
        uiState.value = startState.copy(
          timeRange = timeRange,
          entityGuid = entityGuid,
          stackTraces = DataLoadedWithTrace(this@run, repository?.stackTraceType ?: StackTraceType.unknown)
        )
      }
    } ?: withContext(Dispatchers.Main) {
      // A fresh state, so fields not passed take constructor defaults instead of startState's
      // values.
      uiState.value = ErrorTraceDetailUiState(timeRange, entityGuid, stackTraces = null)
    }
  }
}
