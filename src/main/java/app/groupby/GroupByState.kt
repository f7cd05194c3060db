/*
 * Group-by screen state: loading flag, optional error and filter items, all defaulted.
 */
package app.groupby

import com.newrelic.core.nrql.domain.FilterItem

data class GroupByState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val items: List<FilterItem> = emptyList(),
)
