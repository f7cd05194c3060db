/*
 * Loads one invocation's detail for a screen. The guid, request id and optional time come from the
 * navigation arguments. At construction an IO coroutine first looks up the invocation ids for the
 * request and then fetches the detail with them. The outcome is published through uiState, which
 * starts at LOADING and ends as LambdaDetailLoaded or ERROR.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sort.LambdaDetailLoaded
import app.sort.LambdaDetailState
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.entity.dao.LambdaFunctionDAOImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lambdadetail.LambdaDetailStatus

/**
 * Backs the invocation detail screen: finds the invocation ids of the request, then loads its
 * summary and its event attributes.
 */
class InvocationDetailViewModel(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val entityRepository: LambdaFunctionDAOImpl
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException during construction if the saved state lacks
     * guid_arg or requestId_arg.
     */
    private val guid: String = checkNotNull(handle["guid_arg"])
    private val requestId: String = checkNotNull(handle["requestId_arg"])
    /**
     * A missing or empty time argument gives NRTime.DEFAULT_TIME. Any other value is handed to
     * fromJsonOrDefault.
     */
    private val time: NRTime = handle.get<String>("time_arg")?.takeIf { it.isNotEmpty() }
        ?.let { NRTimeFactory.fromJsonOrDefault(it) } ?: NRTime.DEFAULT_TIME

    val title = mutableStateOf(requestId)
    val tabs = listOf("Summary", "Event")
    val uiState = mutableStateOf<LambdaDetailState>(LambdaDetailStatus.LOADING)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val accountId = accountProvider.getCurrentUserAndAccountId().accountId
            // mapCatching chains the two lookups, so a failed id lookup skips the detail call.
            // getOrThrow turns a failed detail result into a failure, and either failure sets
            // ERROR.
            entityRepository.getInvocationIds(accountId, time, guid, requestId)
                .mapCatching { ids -> entityRepository.getInvocationDetail(accountId, guid, requestId, ids, time).getOrThrow() }
                .onSuccess { uiState.value = LambdaDetailLoaded(it) }
                .onFailure { uiState.value = LambdaDetailStatus.ERROR }
        }
    }
}
