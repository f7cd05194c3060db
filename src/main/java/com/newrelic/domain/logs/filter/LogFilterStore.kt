/*
 * Derives the scope of a log query, meaning its account ids and event types, from the filters
 * stored under the Logs key in the inherited filter flow. Both scope getters take the first value
 * of the first entity.guid filter and look that entity up with the logs feature. Without such a
 * filter they fall back to the current account or to the Log event type.
 */
package com.newrelic.domain.logs.filter

import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilterStore
import com.newrelic.domain.entity.dao.EntityDAOImpl
import app.features.ProductFeatures
import filter.FilterProvider

class LogFilterStore(
    private val accountProvider: AccountProvider, private val entityDao: EntityDAOImpl
) : NrqlFilterStore(), FilterProvider {


    suspend fun getLogAccountIdsFromFilters(): List<Long> {

        // The default scope is the current account alone; it is replaced only when an entity.guid
        // filter exists.
        var accountIds = listOf(accountProvider.getCurrentAccount()!!.id)

        val filters = getLogFilters()
        val logEntityFilter = filters.firstOrNull {
            it.attribute?.key?.equals("entity.guid") ?: false
        }

        if (logEntityFilter != null) {
            // Only the first value counts, so a filter naming several entities scopes to the
            // first; an empty value list passes null, which yields the default.
            val entityIds = logEntityFilter.values.firstOrNull()

            accountIds = getLogsAccountIdForGuid(entityIds)
        }

        return accountIds

    }

    suspend fun getLogEventType(): List<String> {
        var eventType = listOf("Log")

        val filters = getLogFilters()
        val logEntityFilter = filters.firstOrNull {
            it.attribute?.key?.equals("entity.guid") ?: false
        }

        if (logEntityFilter != null) {
            val entityIds = logEntityFilter.values.firstOrNull()

            eventType = getLogEventTypes(entityIds)
        }

        return eventType

    }

    suspend fun getLogEventTypes(agentGuid: String?): List<String> {
        if (agentGuid.isNullOrEmpty()) {
            return listOf("Log")
        }
        // The current account is resolved before the lookup; its id is not used here.
        accountProvider.getCurrentAccount()!!.id
        val logEntity = entityDao.getEntityWithGuid(agentGuid, ProductFeatures.LOGS).getOrNull()
        // A failed lookup, a missing entity or null event types all give the Log default.
        return logEntity?.logsEventTypes ?: listOf("Log")
    }

    suspend fun getLogsAccountIdForGuid(agentGuid: String?): List<Long> {
        if (agentGuid.isNullOrEmpty()) {
            return listOf(accountProvider.getCurrentAccount()!!.id)
        }
        // The current account is resolved before the lookup; its id is not used here.
        accountProvider.getCurrentAccount()!!.id
        val apmEntity = entityDao.getEntityWithGuid(agentGuid, ProductFeatures.LOGS).getOrNull()
        // logsAccountId is a string, so a non-numeric value such as "abc" parses to null and falls
        // back to the current account id.
        return listOf(
            apmEntity?.logsAccountId?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id
        )

    }

    fun getLogFilters(): List<NrqlFilter> {
        // With no Logs_Key entry the list is empty, so both getters keep their defaults.
        return _filterFlow.value["Logs_Key"] ?: listOf()
    }


}
