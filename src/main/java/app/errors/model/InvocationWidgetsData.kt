/*
 * Pairs a widget list with duration filters, the same two fields that InvocationScreenData also
 * carries.
 */
package app.errors.model

import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem

data class InvocationWidgetsData(
    val invocationWidgets: List<Widget>,
    val durationFilters: List<FilterItem>
)
