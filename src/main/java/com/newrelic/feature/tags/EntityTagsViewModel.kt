/*
 * Loads one entity by the guid from the navigation arguments and exposes it as Compose state for
 * the tags screen. The load runs on the IO dispatcher through EntityDao. It then switches to the
 * main thread to publish the entity name into nameFlow and a Loaded or Failed value into uiState.
 * getData can be called again to retry.
 */
package com.newrelic.feature.tags

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entity.details.EntityDetailsState
import app.entity.details.EntityDetailsLoading
import app.entity.details.EntityDetailsLoaded
import app.entity.details.EntityDetailsFailed
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.domain.entity.dao.EntityDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntityTagsViewModel(
    savedStateHandle: SavedStateHandle,
    val accountProvider: AccountProvider,
    val entityRepository: EntityDao
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so the view model
     * cannot be built without a guid.
     */
    val guid: String = checkNotNull(savedStateHandle["guid_arg"])
    private val time: String = checkNotNull(savedStateHandle["time_arg"])
    val nameFlow = MutableStateFlow<String>("")

    // Loading starts the first time the state is read
    val uiState: MutableState<EntityDetailsState> by lazy {
        // The default lazy is synchronized, so the coroutine launched here waits for this
        // initializer to finish before it can write uiState.
        getData()
        // neverEqualPolicy makes every assignment notify, even when the same value is set again,
        // such as EntityDetailsFailed after a failed retry.
        mutableStateOf(EntityDetailsLoading.INSTANCE, neverEqualPolicy())
    }

    fun getData() {
        viewModelScope.launch(Dispatchers.IO) {
            accountProvider.getCurrentAccount()?.id
            val splittedGUID = GuidUtil.getQPBCapabilityHeaderFromGuid(guid)
            val task = entityRepository.getEntityWithGuid(guid, splittedGUID)
            task.onFailure {
                withContext(Dispatchers.Main) {
                    uiState.value = EntityDetailsFailed.INSTANCE
                }
            }.onSuccess { entity ->
                withContext(Dispatchers.Main) {
                    nameFlow.value = entity.name
                    // Null detail or tag lists become empty lists, so the Loaded state never holds
                    // null for either.
                    uiState.value = EntityDetailsLoaded(
                        entity.entityDetails ?: listOf(), entity.tags ?: listOf()
                    )
                }
            }
        }
    }
}
