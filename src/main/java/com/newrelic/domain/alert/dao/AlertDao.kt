/*
 * Loads alert incidents for the account that AccountProvider reports as current, and maps each raw
 * query row into the Incident model through the shared toIncident builder. getIncident stores its
 * result in lastIncident. The Analysis calls getAttributeData and getErrorsData read that stored
 * incident for their time window, so they rely on getIncident having run first and fall back to
 * defaults otherwise. Chart loading goes through getViolationChartData, which the Analysis calls
 * reuse for every suggested NRQL query. Every network answer becomes a Result through toResult, so
 * failures travel as values rather than as thrown exceptions.
 */
package com.newrelic.domain.alert.dao

import android.content.Context
import app.incident.chart.AlertIncidentSource
import app.incident.chart.ViolationChartBuilder
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.request.CdsNrqlQueryV3
import com.newrelic.data.alert.query.AlertDetailIncidentNrqlChartQuery
import com.newrelic.data.alert.query.AlertIncidentAnalysisAttributeQueriesQuery
import com.newrelic.data.alert.query.AlertIncidentAnalysisErrorQueriesQuery
import com.newrelic.data.alert.query.AlertIncidentDetailQuery
import com.newrelic.data.alert.query.AlertIncidentListQuery
import com.newrelic.data.alert.query.AlertIssueDetailIncidentChartNrqlQuery
import com.newrelic.data.alert.query.AlertIssueDetailIncidentChartQuery
import com.newrelic.domain.alert.model.Incident
import com.newrelic.feature.alert.R
import java.time.Instant

/**
 * The incidents of the current account: the paged list, one incident with its violation chart and
 * its condition's NRQL, and the Analysis tab's attribute and error charts.
 */
class AlertDao(
    private val context: Context,
    private val accountProvider: AccountProvider,
    private val cdsNrqlQueryV3: CdsNrqlQueryV3,
    private val alertDetailIncidentNrqlChartQuery: AlertDetailIncidentNrqlChartQuery,
    private val alertIncidentAnalysisAttributeQueriesQuery: AlertIncidentAnalysisAttributeQueriesQuery,
    private val alertIncidentAnalysisErrorQueriesQuery: AlertIncidentAnalysisErrorQueriesQuery,
    private val alertIncidentDetailQuery: AlertIncidentDetailQuery,
    private val alertIncidentListQuery: AlertIncidentListQuery,
    private val alertIssueDetailIncidentChartNrqlQuery: AlertIssueDetailIncidentChartNrqlQuery,
    private val alertIssueDetailIncidentChartQuery: AlertIssueDetailIncidentChartQuery,
    private val violationChartBuilder: ViolationChartBuilder,
    private val alertIncidentSource: AlertIncidentSource
) {
    /**
     * Read from AccountProvider on every access rather than stored, so a change of current account
     * applies to the next query without rebuilding this object.
     */
    private val accountId: Long
        get() = accountProvider.getCurrentUserAndAccountId().accountId

    /**
     * The incident last loaded by getIncident; the Analysis tab looks at its time window.
     */
    private var lastIncident: Incident? = null

    /**
     * List rows carry the entity as an object, and its id, name and type become the Triple that
     * toIncident expects, in that order. The violation id comes from the labels when present, else
     * from violationIds. Fields only the detail query provides (account, condition, policy, NRQL)
     * stay at toIncident's defaults.
     */
    suspend fun getIncidents(
        offset: String,
        pageSize: Int,
        searchText: String?,
        since: Long,
        until: Long,
        priorityFilters: List<String>?,
        stateFilters: List<String>
    ): Result<List<Incident>> = alertIncidentListQuery.getHttpResult(
        accountId, searchText, priorityFilters, stateFilters, since, until, offset, pageSize
    ).toResult { results ->
        results.map { result ->
            toIncident(
                id = result.incidentId,
                title = result.title,
                priority = result.priority,
                state = result.state,
                entity = result.entityObject?.let { Triple(it.id, it.name, it.type) },
                conditionId = result.labelsObject?.conditionId,
                updatedAt = result.updatedAt,
                closedAt = result.closedAt,
                createdAt = result.createdAt,
                violationId = result.labelsObject?.violationId ?: result.violationIds,
                accumulations = alertIncidentSource.accumulations(result.accumulations),
                accountId = result.nrAccountId
            )
        }
    }

    /**
     * The detail row uses flattened field names, so each text field is unwrapped through
     * alertIncidentSource.text. A missing incident id falls back to the requested one and a
     * missing title to an empty string. closedAt arrives as text and becomes null when it does not
     * parse as a number. Storing the mapped incident in lastIncident gives the Analysis calls
     * their window, and a failed load leaves the previous value in place.
     */
    suspend fun getIncident(incidentId: String): Result<Incident> =
        alertIncidentDetailQuery.getHttpResult(accountId, incidentId).toResult { result ->
            toIncident(
                id = result.incidentId ?: incidentId,
                title = alertIncidentSource.text(result.annotations_title) ?: result.title.orEmpty(),
                priority = result.priority,
                state = result.state,
                entity = alertIncidentSource.entity(result.entitiesData_entities),
                account = result.accumulations_tag_account,
                conditionType = result.accumulations_conditionProduct,
                condition = alertIncidentSource.text(result.accumulations_conditionName),
                conditionId = alertIncidentSource.text(result.labels_conditionId),
                policy = alertIncidentSource.text(result.accumulations_policyName),
                nrql = alertIncidentSource.text(result.accumulations_nrqlQuery).orEmpty(),
                updatedAt = result.updatedAt,
                closedAt = result.closedAt?.toLongOrNull(),
                createdAt = result.createdAt,
                violationId = alertIncidentSource.text(result.labels_violationId) ?: result.violationIds,
                accumulations = alertIncidentSource.accumulations(result.accumulations),
                accountId = result.nrAccountId?.toLong()
            ).also { lastIncident = it }
        }

    suspend fun getConditionNrql(
        accountId: Long,
        conditionId: String?
    ): Result<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition> =
        if (conditionId == null) {
            // A missing condition id fails without a request. getAttributeData treats this like
            // any other failure and falls back to the incident's stored NRQL.
            Result.failure(NullPointerException("No condition id"))
        } else {
            alertIssueDetailIncidentChartNrqlQuery.getHttpResult(accountId, conditionId).toResult { it }
        }

    /**
     * The violation's chart between since and until; with nrqlClauses, the chart of that NRQL
     * instead.
     */
    suspend fun getViolationChartData(
        accountId: Long,
        violationId: String?,
        nrqlClauses: String?,
        since: Long,
        until: Long
    ): Result<Incident.ViolationChartData> = if (nrqlClauses != null) {
        alertDetailIncidentNrqlChartQuery.getHttpResult(accountId, nrqlClauses).toResult {
            // The NRQL chart query yields a list and only its first element is charted. An empty
            // list makes first() throw, which toResult's runCatching turns into a failed Result.
            violationChartBuilder.buildViolationChartData(it.first())
        }
    } else if (violationId == null) {
        // Reached only when no NRQL was given, since the NRQL branch ignores violationId.
        Result.failure(NullPointerException("No violation id"))
    } else {
        alertIssueDetailIncidentChartQuery.getHttpResult(accountId, violationId, since, until).toResult {
            violationChartBuilder.buildViolationChartData(it)
        }
    }

    /**
     * The attributes suggested for the condition's query over the last incident's window, each
     * with its chart.
     */
    suspend fun getAttributeData(conditionId: String?): Incident.AttributeData {
        // Copied once into a local because a var property cannot be smart-cast, so the null check
        // and the later reads see the same incident.
        val incident = lastIncident
        // The condition's live NRQL wins. An empty stored NRQL counts as absent, so a failed
        // condition lookup on an incident without NRQL ends in the unavailable message.
        val nrql = getConditionNrql(accountId, conditionId).getOrNull()?.nrql?.query
            ?: incident?.nrql?.takeIf { it.isNotEmpty() }
        if (incident == null || nrql == null) {
            return Incident.AttributeData(context.getString(R.string.analysis_unavailable), emptyList())
        }
        // An incident that is still open has no closedAt, so its window runs to the current time.
        // Any failure of this query returns the unavailable message instead of propagating.
        val suggestions = alertIncidentAnalysisAttributeQueriesQuery.getHttpResult(
            accountId, incident.createdAt, incident.closedAt ?: Instant.now().toEpochMilli(), nrql
        ).toResult { it }.getOrElse {
            return Incident.AttributeData(context.getString(R.string.analysis_unavailable), emptyList())
        }
        // Suggestions without NRQL and suggestions whose chart fails are dropped, so the subtitle
        // counts drawn charts. Five suggestions, one lacking NRQL and one with a failed chart,
        // give a count of 3.
        val charts = suggestions.mapNotNull { suggestion ->
            val query = suggestion.nrql ?: return@mapNotNull null
            // With NRQL given, getViolationChartData takes its NRQL branch, so the null violation
            // id and the zero times are never used.
            getViolationChartData(accountId, null, query, 0, 0).getOrNull()?.let {
                // A suggestion without a title is labelled by its query text.
                Incident.AttributeData.AttributeChart(suggestion.title ?: query, it)
            }
        }
        return Incident.AttributeData(context.getString(R.string.analysis_attribute_subtitle, charts.size), charts)
    }

    /**
     * The entity's error groups over the last incident's window, each with its occurrences and
     * chart.
     */
    suspend fun getErrorsData(entityGuid: String): Incident.ErrorsData {
        val incident = lastIncident
        // The window ends at closedAt, or at now for an open incident or when none is loaded, and
        // starts at createdAt. With no incident it is the hour before until: an until of
        // 10_000_000 gives a since of 6_400_000.
        val until = incident?.closedAt ?: Instant.now().toEpochMilli()
        val since = incident?.createdAt ?: (until - WINDOW_MILLIS)
        val errors = alertIncidentAnalysisErrorQueriesQuery.getHttpResult(accountId, entityGuid, since, until)
            .toResult { it }.getOrElse {
                return Incident.ErrorsData(context.getString(R.string.analysis_unavailable), emptyList())
            }
        // As with attributes, errors whose chart fails are dropped and the subtitle counts only
        // the charts kept.
        val charts = errors.mapNotNull { error ->
            getViolationChartData(accountId, null, error.nrqlQuery, 0, 0).getOrNull()?.let {
                // The occurrence count is shown as a whole number.
                Incident.ErrorsData.ErrorChart(error.errorGroupName, error.occurrences.toLong().toString(), it)
            }
        }
        return Incident.ErrorsData(context.getString(R.string.analysis_errors_subtitle, charts.size), charts)
    }

    /**
     * Shared mapper for list and detail rows. The trailing defaulted parameters are the ones only
     * the detail query supplies.
     */
    private fun toIncident(
        id: String?,
        title: String,
        priority: String?,
        state: String?,
        entity: Triple<String?, String?, String?>?,
        conditionId: String?,
        updatedAt: Long,
        closedAt: Long?,
        createdAt: Long,
        violationId: String?,
        accumulations: List<Pair<String, String>>?,
        accountId: Long?,
        account: String? = null,
        conditionType: String? = null,
        condition: String? = null,
        policy: String? = null,
        nrql: String = ""
    ): Incident {
        // Priority and state names are matched ignoring case. An unknown or missing value becomes
        // LOW and CREATED, so every Incident has both.
        val incidentPriority = enumOrNull<Incident.Priority>(priority) ?: Incident.Priority.LOW
        val incidentState = enumOrNull<Incident.State>(state) ?: Incident.State.CREATED
        // priorityAndState is the two labels joined by a space, and the entity Triple is read as
        // id, name, type.
        return Incident(
            dateString = formatDate(createdAt),
            name = title,
            priorityAndState = "${incidentPriority.label} ${incidentState.label}",
            entity = entity?.second,
            id = id,
            state = incidentState,
            priority = incidentPriority,
            type = entity?.third,
            account = account,
            conditionType = conditionType,
            condition = condition,
            conditionId = conditionId,
            policy = policy,
            nrql = nrql,
            entityId = entity?.first,
            updatedAt = updatedAt,
            closedAt = closedAt,
            createdAt = createdAt,
            violationId = violationId,
            accumulations = accumulations,
            accountId = accountId
        )
    }

    companion object {
        /**
         * One hour, the error window when no incident has been loaded.
         */
        private const val WINDOW_MILLIS = 3_600_000L
    }
}
