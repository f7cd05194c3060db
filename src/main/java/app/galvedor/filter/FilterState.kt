package app.galvedor.filter

import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * Value equality covers filter, isSized and key together.
 */
data class FilterState(val filter: NrqlFilter, val isSized: Boolean, val key: Int)
