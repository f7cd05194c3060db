/*
 * Holds a filter with its span count and row key.
 */
package app.galvedor.filter

import com.newrelic.core.nrql.domain.NrqlFilter

data class FilterUiState(val filter: NrqlFilter, val spanCount: Int, val key: Int) {
    val span: Int get() = spanCount
}
