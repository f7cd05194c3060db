/*
 * In a viewModelScope coroutine, copies the repository's attribute map into uiState, or rebuilds
 * the state without attributes when none exist.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.DataLoadedMap
import app.data.ErrorTraceDetailUiState

// Load the attribute data into the UI state
fun EntityErrorTraceDetailViewModel.loadAttributeData() {
  viewModelScope.launch {
    // The copy below starts from this snapshot.
    val startState = uiState.value

    // An empty map falls through to the elvis branch, like a null one.
    repository?.attributesMap?.takeIf { it.isNotEmpty() }?.run {
      withContext(Dispatchers.Main) {
        uiState.value = startState.copy(
                timeRange = timeRange,
                entityGuid = entityGuid,
                attributes = DataLoadedMap(this@run),
                )
      }
    } ?: withContext(Dispatchers.Main) {
      // A fresh state, so fields not passed take constructor defaults instead of startState's
      // values.
      uiState.value = ErrorTraceDetailUiState(timeRange, entityGuid, attributes = null)
    }
  }
}
