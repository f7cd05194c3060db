/*
 * Backs a query-history screen. The first read of uiState starts an asynchronous fetch of the
 * current account's history, turns each entry into a syntax-highlighted model, and publishes
 * Loading, Empty, Error or DataLoaded. queryHistory keeps the last loaded list so updateQuery can
 * republish it with a new initial query without fetching again. refresh returns to Loading and
 * fetches again.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import com.newrelic.core.account.entity.FeatureFlags
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.format.nrql.NrqlSyntaxHighlighter
import com.newrelic.domain.nrql.api.QueryFetcherDAOImpl
import com.newrelic.network.http.HttpResult
import com.newrelic.domain.nrql.api.QueryFetcherDAO
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import tracking.AnalyticsTracker

class QueryHistoryComposeViewModel(val accountProvider: AccountProvider, private val nrqlDAO: QueryFetcherDAO) : ViewModel() {

    /**
     * Set only by updateQuery and copied into every state published afterwards.
     */
    private var initialQuery: String? = null
    /**
     * Holds the models of the last DataLoaded result. It is read and changed only on the main
     * thread.
     */
    private val queryHistory = mutableListOf<QueryHistoryUiModel>()

    init {
        viewModelScope.launch {
            AnalyticsTracker.recordEvent(AnalyticsEvents.QUERY_HISTORY_LIST)
        }
    }

    /**
     * The load can start before this state exists because its coroutine suspends at the IO switch
     * before writing uiState. neverEqualPolicy makes observers see every assignment, even an equal
     * one such as Empty(null) twice.
     */
    val uiState: MutableState<QueryHistoryUiState> by lazy {
        loadQueryHistory()
        mutableStateOf(value = QueryHistoryUiState.Loading(), policy = neverEqualPolicy())
    }

    // Reads the NRAI feature flag of the current account synchronously on first access
    val nraiIsEnabled: MutableState<Boolean> by lazy {
        // A missing account, flag map or key all give false.
        mutableStateOf(value = runBlocking(EmptyCoroutineContext) {
            val account = accountProvider.getCurrentAccount()
            account?.featureFlags?.get(FeatureFlags.NRAI.value) ?: false
        })
    }
    /**
     * Read on the IO thread during highlighting, so it must be set before a load for its colours
     * to apply.
     */
    var isDarkMode = false

    private fun loadQueryHistory() {
        viewModelScope.launch {
            queryHistory.clear()
            withContext(Dispatchers.IO) {
                // Needs a current account and a QueryFetcherDAOImpl, or the !! or the cast throws
                // inside the coroutine.
                val result = (nrqlDAO as QueryFetcherDAOImpl).getQueryHistory(accountProvider.getCurrentAccount()!!.id)
                // A successful empty list becomes Empty, a non-empty list becomes DataLoaded, and
                // an entry with null nrql is highlighted as "".
                val newState: QueryHistoryUiState = when (result) {
                    is HttpResult.Success ->
                        result.data.takeIf { it.isNotEmpty() }
                            ?.map { queryHistoryItem ->
                                QueryHistoryUiModel(
                                    accountId = queryHistoryItem.accountId,
                                    nrql = queryHistoryItem.nrql,
                                    timestamp = queryHistoryItem.timestamp,
                                    displayNrql = NrqlSyntaxHighlighter.highlight(
                                        queryHistoryItem.nrql ?: "",
                                        null,
                                        isDarkMode
                                    )
                                )
                            }
                            ?.let { queryHistoryUiModels ->
                                // The state holds its own list; queryHistory is replaced on the main thread.
                                QueryHistoryUiState.DataLoaded(initialQuery, queryHistoryUiModels)
                            } ?: QueryHistoryUiState.Empty(initialQuery)
                    is HttpResult.Error -> QueryHistoryUiState.Error(initialQuery)
                }
                // On Empty or Error, queryHistory stays cleared from the start of the load.
                withContext(Dispatchers.Main) {
                    if (newState is QueryHistoryUiState.DataLoaded) {
                        queryHistory.clear()
                        queryHistory.addAll(newState.queries)
                    }
                    uiState.value = newState
                }
            }
        }
    }

    fun refresh() {
        // Keeps initialQuery so the UI does not lose it while reloading.
        uiState.value = QueryHistoryUiState.Loading(initialQuery)
        loadQueryHistory()
    }

    fun updateQuery(nrql: String?) {
        initialQuery = nrql
        // Always publishes DataLoaded, even after Empty or Error, with a copy so that a later
        // clear cannot change it.
        uiState.value = QueryHistoryUiState.DataLoaded(initialQuery, queryHistory.toList())
    }

    /**
     * The check is case-sensitive and needs a trailing space, so "SELECT count(*) FROM Log" passes
     * but "select * from Log" fails.
     */
    fun validateQuery(nrql: String): Boolean = nrql.contains("FROM ") && nrql.contains("SELECT ")

    data class QueryHistoryUiModel(
        val accountId: Int? = -1,
        val nrql: String? = "",
        val timestamp: Number? = -1,
        val displayNrql: AnnotatedString
    )

    sealed interface QueryHistoryUiState {
        val initialQuery: String?
        data class Loading(override val initialQuery: String? = null) : QueryHistoryUiState
        data class Empty(override val initialQuery: String? = null) : QueryHistoryUiState
        data class Error(override val initialQuery: String? = null) : QueryHistoryUiState
        data class DataLoaded(override val initialQuery: String? = null, val queries: List<QueryHistoryUiModel>) : QueryHistoryUiState
    }
}
