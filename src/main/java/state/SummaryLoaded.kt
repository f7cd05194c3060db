package state

import app.ui.state.TabState
import com.newrelic.domain.entity.ui.model.profile.SummaryData

/**
 * The transaction trace's summary tab once the trace is read; a null summary shows as empty.
 */
data class SummaryLoaded(val summary: SummaryData?) : TabState
