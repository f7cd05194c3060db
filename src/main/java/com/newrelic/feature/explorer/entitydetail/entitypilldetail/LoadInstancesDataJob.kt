/*
 * Queries the entity's traces and publishes them as instance items in the view model's UI state.
 * The account id is parsed from the config name, and the current user's account is used when no
 * numeric id is found. Each trace is mapped through the config's details source. If that mapper
 * throws IllegalArgumentException, the trace goes through EntityTraceItems' default conversion
 * instead. UI state is always written on the main thread.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import app.errors.model.DetailScreenConfig
import app.errors.model.EntityTraceItems
import app.state2.InstancesLoadedState
import app.state2.InstancesFailedState
import format.TimeFormatter
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.data.entity.query.EntityTrace
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadInstancesDataJob(
    private val entityData: DetailScreenConfig,
    private val viewModel: PillDetailViewModel
) {
    suspend fun run(){
        // An account id that is absent or not a whole number, such as "abc", falls back to the
        // current user's account id.
        val accountId = GuidUtil.getAccountIdFromGuid(entityData.name)
            ?.takeIf { it.toLongOrNull() != null }?.toLong() ?: viewModel.accountProvider
            .getCurrentUserAndAccountId()
            .accountId
        // With no traces query, traces stays null and the UI falls through to InstancesFailedState.
        val traces = entityData.getTracesQuery()?.let {
                // When no instance is selected, an empty string is passed. The filter, time and
                // time window are read from the view model at call time.
                it.getHttpResult(
                    viewModel.quabedorService,
                    accountId,
                    entityData.name,
                    viewModel.getCurrentFilter(),
                    viewModel.time,
                    viewModel.selectedInstanceId ?: "",
                    viewModel.getTimeWindow()
                )
            }

        // Any failed result clears instances to InstancesFailedState.
        if (traces is HttpResult.Success<*>) {
            val customDateFormatter = TimeFormatter.dateFormat
            // Items keep the order of the returned traces.
            val traceItems = (traces.data as Iterable<*>).map {
                try {
                    entityData.getDetailsSource().map(it as EntityTrace, customDateFormatter)
                } catch (e: IllegalArgumentException) {
                    it as EntityTrace
                    EntityTraceItems.toEntityTraceItem(it)
                }
            }

            withContext(Dispatchers.Main) {
                // instanceTitle holds the entity guid, and the time used for the query is stored
                // along with the items.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    instanceLoadingState = InstancesLoadedState(
                        instances = traceItems,
                        instanceTitle = viewModel.entityGuid.value,
                        time = viewModel.time,
                        instanceGuid = viewModel.selectedInstanceId ?: ""
                    )
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    instanceLoadingState = InstancesFailedState.INSTANCE
                )
            }
        }
    }

}
