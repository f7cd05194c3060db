/*
 * Loads AI issues for the current account, maps their rows into the Issue model and changes their
 * state. The file also holds helpers used by AlertDao in the same package: formatDate, enumOrNull
 * and toResult. List and detail rows both go through toIssue, and the detail query adds
 * acknowledgement and closing fields and a structured entity list. An issue's incidents are mapped
 * straight into Incident here, with the same priority and state fallbacks as AlertDao. Every
 * network answer becomes a Result through toResult, so exceptions thrown while mapping also end up
 * as failures.
 */
package com.newrelic.domain.alert.dao

import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.data.alert.query.AlertIssueAckQuery
import com.newrelic.data.alert.query.AlertIssueDetailIncidentsQuery
import com.newrelic.data.alert.query.AlertIssueDetailLogsQuery
import com.newrelic.data.alert.query.AlertIssueDetailQuery
import com.newrelic.data.alert.query.AlertIssueListQuery
import com.newrelic.domain.alert.model.Incident
import com.newrelic.domain.alert.model.Issue
import com.newrelic.network.http.HttpResult
import format.TimeFormatter
import java.util.Date

/**
 * The issues of the current account: the paged list, one issue with its incidents and
 * notification logs, and the acknowledge, unacknowledge and close mutations.
 */
class IssueDao(
    private val listQuery: AlertIssueListQuery,
    private val detailQuery: AlertIssueDetailQuery,
    private val detailIncidentsQuery: AlertIssueDetailIncidentsQuery,
    private val logsQuery: AlertIssueDetailLogsQuery,
    private val ackQuery: AlertIssueAckQuery,
    private val accountProvider: AccountProvider
) {
    /**
     * Looked up on each use, so every query runs against whichever account is current at that
     * moment.
     */
    private val accountId: Long
        get() = accountProvider.getCurrentUserAndAccountId().accountId

    /**
     * The list row already carries its entities as one string, so entityList stays null. The total
     * incident count is narrowed to Int.
     */
    suspend fun getIssues(
        since: Long,
        until: Long,
        offset: String,
        pageSize: Int,
        priorityFilters: List<String>,
        stateFilters: List<String>,
        searchClause: String?,
        entityId: String?
    ): Result<List<Issue>> = listQuery.getHttpResult(
        accountId, offset, since, until, pageSize, priorityFilters, stateFilters, searchClause, entityId
    ).toResult { results ->
        results.map { result ->
            toIssue(
                id = result.issueId,
                title = result.title,
                priority = result.priority,
                state = result.state,
                createdAt = result.createdAt,
                updatedAt = result.updatedAt,
                activatedAt = result.activatedAt,
                closedAt = result.closedAt,
                entities = result.entities,
                entityList = null,
                details = result.description,
                incidentIds = result.incidentIds,
                count = result.totalIncidents.toInt()
            )
        }
    }

    /**
     * The detail query always asks for NRTime.ENTITY_DETAIL_DEFAULT_TIME, and only its first row
     * is used. No row at all throws NoSuchElementException, which toResult turns into a failed
     * Result.
     */
    suspend fun fetchIssue(issueId: String): Result<Issue> =
        detailQuery.getHttpResult(accountId, issueId, NRTime.ENTITY_DETAIL_DEFAULT_TIME).toResult { results ->
            val result = results.firstOrNull() ?: throw NoSuchElementException("No issue $issueId")
            // Entity names are joined for display, so names api and db give "api, db", while
            // entityList keeps each id with its name. details prefers the label set over the
            // description.
            toIssue(
                id = result.issueId,
                title = result.title,
                priority = result.priority,
                state = result.state,
                createdAt = result.createdAt,
                updatedAt = result.updatedAt,
                activatedAt = result.activatedAt,
                closedAt = result.closedAt,
                entities = result.entityList?.joinToString(", ") { it.name },
                entityList = result.entityList?.map { Issue.Entity(it.id, it.name) },
                details = result.labelSet?.labelSet ?: result.description,
                incidentIds = result.incidentIds,
                count = result.totalIncidents.toInt(),
                entityId = result.labelSet?.entityId,
                acknowledgedAt = result.acknowledgedAt,
                unAcknowledgedAt = result.unAcknowledgedAt,
                acknowledgedBy = result.acknowledgedBy,
                unAcknowledgedBy = result.unAcknowledgedBy,
                closedBy = result.closedBy
            )
        }

    /**
     * Unlike AlertDao.toIncident, no account, condition, policy or NRQL fields are filled, so they
     * keep the Incident constructor's defaults.
     */
    suspend fun fetchIncidents(incidentIds: List<String>): Result<List<Incident>> =
        detailIncidentsQuery.getHttpResult(accountId, incidentIds).toResult { results ->
            results.map { result ->
                val priority = enumOrNull<Incident.Priority>(result.priority) ?: Incident.Priority.LOW
                // Unknown or missing values fall back to LOW priority and CREATED state, matching
                // AlertDao.
                val state = enumOrNull<Incident.State>(result.state) ?: Incident.State.CREATED
                Incident(
                    dateString = formatDate(result.createdAt),
                    name = result.title,
                    priorityAndState = "${priority.label} ${state.label}",
                    entity = result.entityObject?.name,
                    id = result.incidentId,
                    state = state,
                    priority = priority,
                    type = result.entityObject?.type,
                    entityId = result.entityObject?.id,
                    updatedAt = result.updatedAt,
                    closedAt = result.closedAt,
                    createdAt = result.createdAt,
                    violationId = result.violationIds,
                    accountId = result.nrAccountId
                )
            }
        }

    /**
     * Logs are sorted newest first. A log without a timestamp sorts as 0, so it comes last with an
     * empty dateString. The title falls back to the event operation, and missing text fields
     * become empty strings.
     */
    suspend fun fetchLogs(issue: Issue): Result<Issue.Logs> =
        logsQuery.getHttpResult(accountId, issue.id).toResult { results ->
            Issue.Logs(results.sortedByDescending { it.timestamp ?: 0L }.map { result ->
                Issue.Logs.Log(
                    dateTime = result.timestamp,
                    dateString = result.timestamp?.let { formatDate(it) }.orEmpty(),
                    title = result.iintIssueTrigger ?: result.eventOperation.orEmpty(),
                    message = result.eventResponseIdentifier.orEmpty(),
                    destination = result.destinationName.orEmpty(),
                    workflow = result.iintWorkflowName.orEmpty(),
                    eventResponseStatus = result.eventResponseStatus.orEmpty()
                )
            })
        }

    /**
     * mutation names the GraphQL operation, operationName the field that changes the state
     * (aiIssuesAckIssue, aiIssuesUnackIssue or aiIssuesResolveIssue).
     */
    suspend fun updateState(mutation: String, operationName: String, id: String): Result<AlertIssueAckQuery.Response.Data> =
        ackQuery.getHttpResult(accountId, id, mutation, operationName).toResult { it }

    /**
     * The defaulted parameters are the detail-only fields, left null for list rows.
     */
    private fun toIssue(
        id: String,
        title: String,
        priority: String?,
        state: String,
        createdAt: Long,
        updatedAt: Long,
        activatedAt: Long?,
        closedAt: Long?,
        entities: String?,
        entityList: List<Issue.Entity>?,
        details: String?,
        incidentIds: String?,
        count: Int,
        entityId: String? = null,
        acknowledgedAt: Long? = null,
        unAcknowledgedAt: Long? = null,
        acknowledgedBy: String? = null,
        unAcknowledgedBy: String? = null,
        closedBy: String? = null
    ): Issue {
        // Unlike incidents, an unmatched priority stays null, and listOfNotNull then leaves only
        // the state label in priorityAndState.
        val issuePriority = enumOrNull<Issue.Priority>(priority)
        // An unknown state still falls back to CREATED.
        val issueState = enumOrNull<Issue.State>(state) ?: Issue.State.CREATED
        return Issue(
            dateString = formatDate(createdAt),
            name = title,
            priorityAndState = listOfNotNull(issuePriority?.label, issueState.label).joinToString(" "),
            count = count,
            entities = entities,
            entityList = entityList,
            id = id,
            state = issueState,
            priority = issuePriority,
            details = details,
            updatedAt = updatedAt,
            entityId = entityId,
            createdAt = createdAt,
            activatedAt = activatedAt,
            closedAt = closedAt,
            acknowledgedAt = acknowledgedAt,
            unAcknowledgedAt = unAcknowledgedAt,
            acknowledgedBy = acknowledgedBy,
            unAcknowledgedBy = unAcknowledgedBy,
            closedBy = closedBy,
            incidentIds = incidentIds
        )
    }
}

/**
 * Formats epoch milliseconds with the shared TimeFormatter.dateTimeFormat. Every dateString in
 * both DAOs comes from here.
 */
internal fun formatDate(time: Long): String = TimeFormatter.dateTimeFormat.format(Date(time))

/**
 * Returns the constant whose name equals name ignoring case, so "critical" matches CRITICAL. A
 * null or unmatched name gives null, which leaves the fallback to the caller.
 */
internal inline fun <reified T : Enum<T>> enumOrNull(name: String?): T? =
    enumValues<T>().firstOrNull { it.name.equals(name, ignoreCase = true) }

/**
 * Success runs transform inside runCatching, so any exception it throws, such as a missing first
 * element, becomes a failure. Error passes its throwable on unchanged.
 */
internal inline fun <T, R> HttpResult<T>.toResult(transform: (T) -> R): Result<R> = when (this) {
    is HttpResult.Success -> runCatching { transform(data) }
    is HttpResult.Error -> Result.failure(throwable)
}
