/*
 * Loads the agents reporting for an APM entity over a time range and maps them to RealAgentModel,
 * passing query failures on as a failed Result.
 */
package com.newrelic.domain.entity.dao

import app.zennono.ApmRealAgentMapper
import com.newrelic.common.date.NRTime
import com.newrelic.data.entity.query.apm.ApmRealAgentModelQuery
import com.newrelic.domain.entity.ui.model.RealAgentModel
import com.newrelic.network.http.HttpResult

/** The agents (hosts or JVMs) that report for an APM entity, for the APM filter screen. */
class ApmRealAgentDao(
    private val apmRealAgentModelQuery: ApmRealAgentModelQuery,
    private val apmRealAgentMapper: ApmRealAgentMapper,
) {
    suspend fun getVisualizations(accountId: Long, timeRange: NRTime, language: String?, guid: String): Result<List<RealAgentModel>> {
        // Whole minutes, truncated by integer division: 30 minutes of milliseconds give 30.
        val minutes = (timeRange.until().time - timeRange.since().time) / 60000
        // A null language is sent as an empty string, but the mapper gets the original value.
        return when (val result = apmRealAgentModelQuery.getHttpResult(accountId, guid, language.orEmpty(), minutes.toString())) {
            is HttpResult.Success -> Result.success(apmRealAgentMapper.toRealAgentModels(result.data, language))
            is HttpResult.Error -> Result.failure(result.throwable)
        }
    }
}
