/*
 * Maps a ZennoNo to a workloads screen state. With no message, its items are enriched from
 * entitySelectorStore.workloadInfos as they stand at mapping time. Otherwise it gives a loading or
 * error placeholder whose retry sends the workloads refresh signal again.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.lifecycle.viewModelScope
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ui.LoadingScreenState
import kotlinx.coroutines.launch
import app.errors.model.EntityInfo
import app.errors.model.ZennoNo
import app.state.EmptyDataState
import state.WorkloadsLoadedState

class WorkloadsUiStateMapper(private val viewModel: ZennoNoViewModel) {

    suspend operator fun invoke(input: ZennoNo): Any {
        // A null or empty message means success, and the same null or empty message is carried
        // into the result. Any message containing "loading" means loading, and anything else, such
        // as "error", means error.
        input.errorMessage.let {
            if (it.isNullOrEmpty()) {
                return WorkloadsLoadedState<ZennoNo>(
                    ZennoNo(
                        input.zennoNoItems.map {
                            // The first stored workload pair whose key equals the item's GUID
                            // wins, and with no match a default EntityInfo is used.
                            val loadedEntity =
                                viewModel.entitySelectorStore.workloadInfos.value.firstOrNull { entityItem ->
                                    entityItem.first == it.entityGuid
                                }?.second ?: EntityInfo()

                            val typeLabel =
                                GuidUtil.getGuidDomainFromGuid(it.entityGuid)?.stringValue ?: ""

                            // The domain is always recomputed from the GUID, replacing any stored
                            // one, and becomes an empty string when that lookup yields null.
                            val entity = loadedEntity.copy(
                                domain = typeLabel
                            )

                            it.withEntityInfo(entity)
                        },
                        it
                    )
                )
            }

            if (it.contains("loading")) {

                // Retry launches a coroutine in viewModelScope that emits Unit into
                // workloadsFlowState, the same signal RefreshWorkloadsAction sends.
                return EmptyDataState<ZennoNo>(
                    state = LoadingScreenState.LOADING,
                    retry = {
                        viewModel.viewModelScope.launch {
                            viewModel.workloadsFlowState.emit(Unit)
                        }
                    })
            }
            return EmptyDataState<ZennoNo>(
                state = LoadingScreenState.ERROR,
                retry = {
                    viewModel.viewModelScope.launch {
                        viewModel.workloadsFlowState.emit(Unit)
                    }
                })
        }
    }
}
