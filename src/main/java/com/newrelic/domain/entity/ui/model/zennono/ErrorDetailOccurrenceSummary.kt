/*
 * Declares the fields that every error occurrence summary shares. Because the class is sealed, its
 * subclasses must be in this package and module, so a when over it can be exhaustive.
 */
package com.newrelic.domain.entity.ui.model.zennono

import androidx.annotation.Keep
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

@Keep
sealed class ErrorDetailOccurrenceSummary {
    abstract val message: String
    abstract val traceId: String?
    abstract val eventId: String?
    abstract val errorGroupSummary: ErrorGroupSummary
    abstract val errorOccurrenceDetail: Map<String, Any>
    abstract val widgets: List<Widget>
    abstract val nrqlFilters: List<NrqlFilter>
    abstract val attributes: ErrorDetailOccurrenceAttributes
}
