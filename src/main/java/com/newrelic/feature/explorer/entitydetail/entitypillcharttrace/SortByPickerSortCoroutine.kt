/*
 * Coroutine body that reports the chosen filter item's key to onSort. It never suspends, so once
 * started it completes in one step.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import com.newrelic.core.nrql.domain.FilterItem
import kotlinx.coroutines.CoroutineScope

internal class SortByPickerSortCoroutine(
    private val onSort: (String) -> Unit,
    private val item: FilterItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        onSort(item.key)
    }
}
