/*
 * Drops one filter from the store and from the applied-filters JSON array, then publishes the
 * remaining JSON and its count and reloads the widgets.
 */
package com.pribeto.feature.dashboard.details.viewModel

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.newrelic.core.nrql.domain.NrqlFilter

internal suspend fun DashboardDetailsWebViewModel.applyRemoveFilter(
    filterKey: String,
    filter: NrqlFilter
) {
    filterStore.removeSingleFilter(filterKey, filter)
    val json = appliedFiltersFlow.value.first
    // Blank JSON means no filters are applied, so the widgets are left untouched.
    if (json.isBlank()) return
    try {
        val array = JsonParser.parseString(json).asJsonArray
        // Keep every applied filter entry except those matching the removed filter
        val updated = array.mapNotNull { el ->
            val obj = el.asJsonObject
            val attr = obj.get("attribute")?.asString
            val value = obj.get("value")?.asString
            val match = attr == filter.attribute?.key &&
                filter.values.contains(value)
            if (!match) obj else null
        }
        // When no entries remain, an empty string is stored, so the blank check above will skip
        // any later removal.
        val jsonStr = if (updated.isEmpty()) "" else Gson().toJson(updated)
        appliedFiltersFlow.value = Pair(jsonStr, updated.size)
        clearWidgetData()
        refreshWidgets(false)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
