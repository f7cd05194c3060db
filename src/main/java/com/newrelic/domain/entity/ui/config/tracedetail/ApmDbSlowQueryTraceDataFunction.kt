/*
 * Fetches a slow database query trace for the configured entity and converts it through
 * buildTraceData into TraceDetailScreenData wrapped in a Result, so a fetch or conversion error
 * becomes the returned failure.
 */
package com.newrelic.domain.entity.ui.config.tracedetail

import analytics.AnalyticsEvents
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import app.errors.model.TraceDetailScreenData
import tracking.Analytics

suspend fun ApmDbSlowQueryTraceConfig.traceData(time: NRTime): Result<TraceDetailScreenData> {
    // Set by the failure branch or by a failed conversion, and then returned as the failure.
    var error: Throwable? = null
    var result: TraceDetailScreenData? = null

    //Check if entityGuid is associated with a different account
    val entityAccountId = GuidUtil.getAccountIdFromGuid(entityGuid)?.toLongOrNull()
        ?: accountProvider.getCurrentAccount()?.id

    entityDao.getSlowQueryTraceDetail(entityGuid, entityId.orEmpty())
        .onFailure {
            error = it
        }.onSuccess {
            // This event is recorded before conversion, so it is logged even if buildTraceData
            // then throws.
            Analytics.analyticsRecordEvent(AnalyticsEvents.APM_DETAIL_DATABASE_SLOW_QUERY)

            try {
                val (stackTraceType, attributes) = it
                result = buildTraceData(attributes, stackTraceType)
            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                error = e
            }
        }

    // The result is a success only when conversion produced data, and the generic exception is
    // used only when no error was captured.
    return result?.let {
        Result.success(it)
    } ?:
        Result.failure(error ?: Exception("failed to fetch data from server"))
}
