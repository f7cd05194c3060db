/*
 * Fetches the option list of every NRQL-type dashboard variable that has a query, then publishes
 * the options and any rebuilt defaults to the shared filter state. It edits copies of the holder's
 * filter map and filter values and writes both back only after every variable has been handled. A
 * failed fetch is printed, and that variable keeps its earlier entries.
 */
package com.newrelic.domain.dashboard.usecase

import app.galvedor.filter3.MapStateHolder
import com.newrelic.data.dashboard.query.DetailedDashboardQuery
import com.pribeto.domain.dashboard.usecase.DashboardUseCases

class NrqlVariableOptionsLoader(
    private val dashboardUseCases: DashboardUseCases,
    private val mapStateHolder: MapStateHolder
) {
    suspend operator fun invoke(variables: Map<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable, Any?>) {
        // Insertion order is kept, so reloaded variables stay in place and new ones are appended.
        val filters = LinkedHashMap(mapStateHolder.filterMap.value)
        val values = LinkedHashMap(mapStateHolder.getFilterValue())

        // Find all nrql variables and load their options.
        for (item in variables) {
            val variable = item.key
            val nrqlQuery = variable.nrqlQuery
            if (variable.type == "NRQL" && nrqlQuery != null) {
                val query = nrqlQuery.query
                // Only the first listed account id is sent; it is null when the list is missing or
                // empty.
                val accountId = nrqlQuery.accountIds?.firstOrNull()?.toLong()
                dashboardUseCases.getVariableOptions(query, accountId).onSuccess { options ->
                    val mutableOptions = options.toMutableList()
                    // Create a wildcard selection for multi-selection variables.
                    if (variable.isMultiSelection == true) {
                        // Wildcard leads the list: loaded [a, b] becomes [*, a, b].
                        mutableOptions.add(0, "*")
                    }
                    filters[variable] = mutableOptions

                    // If a wildcard default was specified we rebuild the defaults based on what was
                    // loaded
                    variable.defaultValues?.run {
                        // A "*" default selects every loaded option; for multi-selection the
                        // leading wildcard is dropped, so the values become [a, b], not [*, a, b].
                        if (this.map { it.value.string }.contains("*")) {
                            values[variable] =
                                if (variable.isMultiSelection == true) mutableOptions.drop(1) else mutableOptions
                        }
                    }
                }.onFailure { throwable -> throwable.printStackTrace() }
            }
        }

        // Publish the updated filters and values.
        mapStateHolder.filterMap.value = filters
        // Values go back as a whole map, so entries for variables that were not reloaded are kept.
        mapStateHolder.setFilterValue(values)
    }
}
