package app.galvedor.filter

import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * Lists compare by content in equals, and guid is compared too.
 */
data class DataLoaded(
    val filter: NrqlFilter,
    val attributes: List<String>,
    val operator: List<String>,
    val values: List<String>,
    val guid: String
) : FilterValues
