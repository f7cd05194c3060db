/*
 * Holds one chosen filter item and, when invoked from a coroutine, hands it directly to the
 * selection callback.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import com.newrelic.core.nrql.domain.FilterItem
import kotlinx.coroutines.CoroutineScope

internal class InvocationControlPanelSelectAction(
    private val onSelect: (FilterItem) -> Unit,
    private val item: FilterItem
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onSelect(item)
    }
}
