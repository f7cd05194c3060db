/*
 * Rebuilds the rows from the filters found for queryText, each marked unsized, and advances
 * groupDepth past them.
 */
package com.newrelic.feature.filter

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.galvedor.filter.FilterState

internal suspend fun ReorderableFilterViewModel.collectFilterSource() {
    // A missing key yields no rows. Positions start at the current groupDepth, so depth 3 with two
    // filters gives positions 3 and 4.
    settings.findFilter(queryText).collectLatest { grouped ->
        filters.update {
            (grouped[queryText] ?: emptyList())
                .mapIndexed { i, f -> FilterState(filter = f, sized = false, position = groupDepth.value + i) }
        }

        // This reads filters after the update above, so depth grows by the new row count, from 3
        // to 5 in that example.
        groupDepth.update {
            filters.value.size.plus(it)
        }
    }
}
