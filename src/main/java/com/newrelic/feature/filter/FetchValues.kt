/*
 * Selects the attribute and writes each value its callback delivers into uiState's inner state.
 */
package com.newrelic.feature.filter

import com.newrelic.core.nrql.domain.FilterAttribute

internal fun ReorderableFilterViewModel.fetchValues(attribute: FilterAttribute) =
    selectAttribute(attribute) {
        uiState.value.value = it
    }
