/*
 * Builds the four encoded arguments for a log query scoped to this container and hands them to
 * onQuery in order. The state's guid drives the entity filters, and its title is matched against
 * several container name attributes.
 */
package com.newrelic.feature.kubernetes

import app.flow.ScreenState
import app.galvedor.filter2.EntityFilters
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter

internal class ScreenQueryAction(
    private val onQuery: (timestampsFilter: String, filters: String, distributionFilter: String, timeWindow: String) -> Unit,
    private val item: ScreenState
) {
    operator fun invoke() {
        // Selects the timestamp, level and message columns, each enabled, with its key equal to
        // its value.
        val timestampsFilter = FilterItem.toEncodedJson(
            listOf(
                FilterItem(enabled = true, key = "timestamp", value = "timestamp"),
                FilterItem(enabled = true, key = "level", value = "level"),
                FilterItem(enabled = true, key = "message", value = "message")
            )
        )

        // Entity filters followed by OR-joined matches on each container name attribute
        val filters = NrqlFilter.encodeFilters(
            filters = EntityFilters.buildEntityFilters(item.guid).apply {
                // Appends in place to the list returned by buildEntityFilters, which is therefore
                // a mutable list. Each of the four equality checks on item.title is preceded by an
                // OR connector entry, and backticks quote the attribute names that contain dots.
                addAll(
                    listOf(
                        NrqlFilter(FilterAttribute("OR", "connector")),
                        NrqlFilter(FilterAttribute("`container_name`"), NrqlFilter.Operator.EQUALS, listOf(item.title)),
                        NrqlFilter(FilterAttribute("OR", "connector")),
                        NrqlFilter(FilterAttribute("`container.name`"), NrqlFilter.Operator.EQUALS, listOf(item.title)),
                        NrqlFilter(FilterAttribute("OR", "connector")),
                        NrqlFilter(FilterAttribute("`containerName`"), NrqlFilter.Operator.EQUALS, listOf(item.title)),
                        NrqlFilter(FilterAttribute("OR", "connector")),
                        NrqlFilter(FilterAttribute("`docker.name`"), NrqlFilter.Operator.EQUALS, listOf(item.title))
                    )
                )
            }
        )

        val distributionFilter = "{[]}"
        // The time window is computed from the string form of currentTime, the same form
        // ScreenDataRequest sends.
        val timeWindow = NRTime.toLast30MinsJson(item.currentTime.toString())

        onQuery(timestampsFilter, filters, distributionFilter, timeWindow)
    }
}
