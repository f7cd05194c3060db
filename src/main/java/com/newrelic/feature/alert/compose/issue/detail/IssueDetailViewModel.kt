/*
 * Loads one issue by id from the saved navigation arguments, then adds its incidents and logs, and
 * exposes each step as Compose state for the detail screen. The first read of uiState starts the
 * background load. getData checks permissions, fetches the issue, and only if an issue comes back
 * goes on to fetch incidents and then logs. Every state write goes through updateUiState, which
 * switches to the main thread and attaches a retry that reruns the whole load. Ack, unack and
 * close report only success or failure and leave the shown state unchanged.
 */
package com.newrelic.feature.alert.compose.issue.detail

import analytics.AnalyticsEvents
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.account.provider.RBACChecker
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.LoadingScreenState.HAS_CONTENT
import com.newrelic.core.ui.LoadingScreenState.LOADING
import com.newrelic.domain.alert.dao.IssueDao
import com.newrelic.domain.alert.model.Issue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tabs.TabState
import tracking.AnalyticsTracker

class IssueDetailViewModel(
    handle: SavedStateHandle,
    private val issueDao: IssueDao,
    private val shareLinkProvider: ShareLinkProvider,
    internal val accountProvider: AccountProvider,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException if the saved state has no "issue_id", so the model
     * cannot be built without one.
     */
    internal val issueId: String = checkNotNull(handle["issue_id"])
    /**
     * Both permission flags stay true until getData reads the current account's rights.
     */
    private var canManageIssuesSnapshot: Boolean = true
    private var canManageIssues: Boolean = true

    /**
     * Three tab titles, starting on the first one (overview).
     */
    val tabTitlesState: MutableState<TabState> = mutableStateOf(
        TabState(
            titles = listOf(
                R.string.issue_detail_overview,
                R.string.issue_detail_metadata,
                R.string.issue_detail_logs
            ),
            currentIndex = 0
        )
    )

    // The first access starts loading the issue data.
    val uiState: MutableState<IssueDetailUiState> by lazy {
        // This is launched before the state object exists. Kotlin's default synchronized lazy
        // makes the coroutine's first read of uiState wait until this initializer has returned.
        viewModelScope.launch(Dispatchers.IO) {
            getData()
        }

        return@lazy mutableStateOf(
            IssueDetailUiState(
                issue = null,
                canAckIncidents = canManageIssuesSnapshot,
                canCloseIncidents = canManageIssues,
                loadingScreenState = LOADING
            )
        )
    }

    init {
        // An empty notifier is recorded as null, but the "notifier" key is always present in the
        // attributes.
        val notifier: String? = handle["notifier"]
        val attributes: MutableMap<String, String?> = mutableMapOf()
        attributes.put("notifier", notifier?.takeIf { it.isNotEmpty() })
        AnalyticsTracker.recordEventWithAttributes(
            AnalyticsEvents.ALERTS_ISSUE_DETAIL,
            eventAttributes = attributes
        )
    }

    private suspend fun getData() {
        val account = accountProvider.getCurrentAccount()

        canManageIssuesSnapshot = RBACChecker.canManageIssues(account)

        canManageIssues = RBACChecker.canManageIssues(account)

        // If fetching the issue fails, the screen stays in its error state and neither incidents
        // nor logs are requested.
        val issue = getIssue() ?: return

        // A null id list becomes an empty list, and "a,b" becomes ["a", "b"].
        val incidentIds = issue.incidentIds?.split(',') ?: emptyList()

        // Incidents and logs are fetched one after the other. Each copies whatever issue is in
        // uiState at that moment, so the logs are added on top of the incidents already set.
        getIncidents(incidentIds)
        getLogs(issue)
    }

    private suspend fun getIncidents(incidentIds: List<String>) {
        // A failed incident fetch leaves the state unchanged.
        issueDao.fetchIncidents(incidentIds = incidentIds).onSuccess { incidents ->
            val issue = uiState.value.issue?.copy(
                incidents = incidents
            )

            updateUiState(
                newState = IssueDetailUiState(
                    issue = issue,
                    canAckIncidents = canManageIssuesSnapshot,
                    canCloseIncidents = canManageIssues,
                    loadingScreenState = HAS_CONTENT
                )
            )
        }
    }

    /**
     * Sets LOADING with no issue first, so a retry clears earlier content. It then sets ERROR or
     * HAS_CONTENT depending on the fetch result.
     */
    private suspend fun getIssue(): Issue? {
        updateUiState(
            newState = IssueDetailUiState(
                issue = null,
                canAckIncidents = canManageIssuesSnapshot,
                canCloseIncidents = canManageIssues,
                loadingScreenState = LOADING
            )
        )

        val result = issueDao.fetchIssue(issueId)
        result.onFailure { error ->
            NRLogger.logError(TAG, error)
        }
        val issue: Issue? = result.getOrNull()

        updateUiState(
            newState = IssueDetailUiState(
                issue = issue,
                canAckIncidents = canManageIssuesSnapshot,
                canCloseIncidents = canManageIssues,
                loadingScreenState = if (result.isSuccess) HAS_CONTENT else LoadingScreenState.ERROR
            )
        )

        return issue
    }

    private suspend fun getLogs(issue: Issue) {
        issueDao.fetchLogs(issue)
            .onSuccess { logs ->
                val newIssue: Issue? = uiState.value.issue?.copy(logs = logs)

                updateUiState(
                    newState = IssueDetailUiState(
                        issue = newIssue,
                        canAckIncidents = canManageIssuesSnapshot,
                        canCloseIncidents = canManageIssues,
                        loadingScreenState = HAS_CONTENT
                    )
                )
            }
            .onFailure { error ->
                NRLogger.logError(TAG, error)
            }
    }

    /**
     * Returns true only when the update call succeeds; the displayed issue is not reloaded here.
     */
    suspend fun onAck(): Boolean {
        return issueDao.updateState(
            mutation = "AckIssue",
            operationName = "aiIssuesAckIssue",
            id = issueId
        ).isSuccess
    }

    suspend fun onClose(): Boolean {
        return issueDao.updateState(
            mutation = "CloseIssue",
            operationName = "aiIssuesResolveIssue",
            id = issueId
        ).isSuccess
    }

    suspend fun onUnAck(): Boolean {
        return issueDao.updateState(
            mutation = "UnackIssue",
            operationName = "aiIssuesUnackIssue",
            id = issueId
        ).isSuccess
    }

    /**
     * Delegates to IssueDetailRouteTabSelect, built around this model.
     */
    fun onSwitchTab(position: Int) = IssueDetailRouteTabSelect(this).invoke(position)

    /**
     * Share parameters come from ShareIntentLambda, which reads this model's issue id and current
     * account.
     */
    suspend fun getShareIntent(): Intent? = shareLinkProvider.buildShareIntent(ShareIntentLambda(this))

    private suspend fun updateUiState(newState: IssueDetailUiState) {
        // Compose state is written on the main thread, while the callers run on the IO dispatcher.
        withContext(Dispatchers.Main) {
            uiState.value = IssueDetailUiState(
                issue = newState.issue,
                canAckIncidents = newState.canAckIncidents,
                canCloseIncidents = newState.canCloseIncidents,
                loadingScreenState = newState.loadingScreenState,
                onRetry = {
                    viewModelScope.launch(Dispatchers.IO) {
                        // A retry reruns the full load, including the permission check.
                        getData()
                    }
                }
            )
        }
    }
}
