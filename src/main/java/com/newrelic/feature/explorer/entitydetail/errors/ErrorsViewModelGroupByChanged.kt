/*
 * Applies a new group-by selection by first resetting uiState to LOADING, then storing the item
 * and calling getData. getData reads groupBy, so the assignment has to come before the reload.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreenState
import kotlinx.coroutines.CoroutineScope
import ui.state.NoDataState

internal class ErrorsViewModelGroupByChanged(
    private val model: ErrorsViewModel,
    private val item: FilterItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.uiState.value = NoDataState(
            model.title,
            model.guid,
            retry = model::getData,
            state = LoadingScreenState.LOADING
        )
        model.groupBy = item
        model.getData()
    }
}
