/*
 * Keeps filter lists keyed by a string in one MutableStateFlow and exposes them read-only through
 * filterFlow. Each mutating method copies the current map, edits the copy and assigns a new
 * immutable map. Collectors therefore see a fresh value after each change, never an in-place edit.
 */
package com.newrelic.core.nrql.domain

import com.newrelic.core.ext.replace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

abstract class NrqlFilterStore {
    val _filterFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(mapOf())

    val filterFlow: Flow<Map<String, List<NrqlFilter>>> = _filterFlow

    // The key is not used; all filters are exposed
    open fun findFilter(key: String): Flow<Map<String, List<NrqlFilter>>> = filterFlow

    open suspend fun addSingleFilter(key: String, filter: NrqlFilter) {
        // An invalid filter is dropped silently and the flow is left untouched.
        if (!filter.isValid) {
            return
        }
        val newMap: MutableMap<String, List<NrqlFilter>> = mutableMapOf()
        newMap.putAll(_filterFlow.value)
        // A missing key starts from an empty list. A filter equal to one already present goes
        // through replace instead of being added a second time.
        val list: MutableList<NrqlFilter> = newMap[key]?.toMutableList() ?: mutableListOf()
        if (list.contains(filter)) {
            list.replace(filter) { it == filter }
        } else {
            list.add(filter)
        }
        newMap[key] = list.toList()
        _filterFlow.value = newMap.toMap()
    }

    open suspend fun applyFilters(key: String, filtersToApply: List<NrqlFilter>) {
        val newMap: MutableMap<String, List<NrqlFilter>> = mutableMapOf()
        newMap.putAll(_filterFlow.value)

        /*Validate Filters Before applying*/
        val validFilters = filtersToApply.filter { it.isValid }
        // Replaces the key's whole list. An empty or all-invalid input leaves the key mapped to an
        // empty list rather than removing it.
        newMap[key] = validFilters
        _filterFlow.value = newMap.toMap()
    }

    open suspend fun clearAllFilters() {
        _filterFlow.value = mapOf()
    }

    open suspend fun removeSingleFilter(key: String, filter: NrqlFilter) {
        val newMap: MutableMap<String, List<NrqlFilter>> = mutableMapOf()
        newMap.putAll(_filterFlow.value)
        val list: MutableList<NrqlFilter> = newMap[key]?.toMutableList() ?: mutableListOf()
        // An absent filter or key only reassigns an equal map, which StateFlow treats as no
        // change. A missing key is never added, because the put happens only inside this branch.
        if (list.contains(filter)) {
            newMap.apply {
                put(key, list.filterNot {
                    filter == it
                })
            }
        }
        _filterFlow.value = newMap.toMap()
    }
}
