package ui.theme

import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceStackTrace
import uistate.StackTraceDetailUiState

/**
 * The stack trace detail with its loaded occurrence stack trace.
 */
class StackTraceDetailState(
    val toolbarTitle: String,
    val occurrence: ErrorDetailOccurrenceStackTrace,
) : StackTraceDetailUiState {
    override fun getTitle(): String = toolbarTitle

    val occurrenceStackTrace: ErrorDetailOccurrenceStackTrace get() = occurrence
}
