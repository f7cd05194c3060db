/*
 * Bundles a loaded NrqlFilter with its attribute, operator and value choices and a guid as one
 * FilterValues case.
 */
package app.galvedor.filter

import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter

data class DataLoaded(
    val filter: NrqlFilter,
    val attributes: List<FilterAttribute>,
    val operator: List<NrqlFilter.Operator>,
    val values: List<FilterItem>,
    val guid: String
) : FilterValues
