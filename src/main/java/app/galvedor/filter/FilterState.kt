package app.galvedor.filter

import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * Value equality covers filter, sized and position together. The position is the row's key.
 */
data class FilterState(val filter: NrqlFilter, val sized: Boolean, val position: Int) {
    val key: Int get() = position
}
