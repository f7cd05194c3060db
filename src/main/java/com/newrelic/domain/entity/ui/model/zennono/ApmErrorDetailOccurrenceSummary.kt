/*
 * Supplies the APM variant of the sealed ErrorDetailOccurrenceSummary and gives every field a
 * default. Calling ApmErrorDetailOccurrenceSummary() with no arguments yields message "N/A", null
 * ids, an empty group summary and empty collections.
 */
package com.newrelic.domain.entity.ui.model.zennono

import androidx.annotation.Keep
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

@Keep
data class ApmErrorDetailOccurrenceSummary(
    override val message: String = "N/A",
    override val traceId: String? = null,
    override val eventId: String? = null,
    override val errorGroupSummary: ErrorGroupSummary = ErrorGroupSummary(),
    override val errorOccurrenceDetail: Map<String, Any> = mapOf(),
    override val widgets: List<Widget> = listOf(),
    override val nrqlFilters: List<NrqlFilter> = listOf(),
    override val attributes: ErrorDetailOccurrenceAttributes = ErrorDetailOccurrenceAttributes()
) : ErrorDetailOccurrenceSummary()
