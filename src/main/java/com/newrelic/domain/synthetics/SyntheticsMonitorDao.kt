/*
 * Wraps the injected synthetics monitor queries and mutations as suspend calls that return a
 * kotlin Result, turning each HttpResult Success into a success and each Error into a failure
 * carrying its throwable. Fetch calls map raw records into display models, formatting times,
 * durations and sizes and filling missing fields with placeholders. The mutations change a
 * monitor's status or start a check at one location, and getRecentCheckResult then polls for a
 * result at that location and folds it into the location's stats. No state is kept between calls
 * beyond the injected query objects.
 */
package com.newrelic.domain.synthetics

import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.data.entity.query.synthetics.MonitorFailureListQuery
import com.newrelic.data.entity.query.synthetics.MonitorLatestLocationResultsQuery
import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery
import com.newrelic.data.entity.query.synthetics.MonitorRecentChecksQuery
import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery
import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation
import com.newrelic.data.entity.query.synthetics.MonitorStatusMutation
import com.newrelic.data.entity.query.synthetics.MonitorSuccessRateQuery
import com.newrelic.network.http.HttpResult
import app.synthetic.SyntheticFailure
import app.synthetic.SyntheticResult
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import app.format2.LocationStat
import app.format2.MonitorSummary
import entity.EntityItem
import format.TimeFormatter
import format.ValueFormatter
import kotlin.Result
import kotlin.math.max
import kotlin.math.min

class SyntheticsMonitorDao(
    val successRateQuery: MonitorSuccessRateQuery,
    val recentChecksQuery: MonitorRecentChecksQuery,
    val locationStatsQuery: MonitorLocationStatsQuery,
    val statusMutation: MonitorStatusMutation,
    val runTestMutation: MonitorRunTestMutation,
    val latestLocationResultsQuery: MonitorLatestLocationResultsQuery,
    val failureListQuery: MonitorFailureListQuery,
    val resultsQuery: MonitorResultsQuery
) {

    suspend fun getMonitorResults(
        accountId: Long,
        entityGuid: String,
        checkId: String
    ): Result<List<SyntheticResult>> {
        // The checkId is sent as the since argument, and an Error passes its throwable straight
        // through as the failure without a retry.
        return when (val execution = resultsQuery.getHttpResult(accountId, entityGuid, since = checkId)) {
            is HttpResult.Success -> Result.success(execution.data.map {

                // Missing id, location, result, name, type and guid become empty strings, while a
                // missing timestamp, duration or size shows as "--"; failureMessage alone is left
                // null.
                SyntheticResult(
                    id = it.id ?: "",
                    dateTime = it.timestamp?.let { timestamp -> TimeFormatter.timestampFormat.format(timestamp) } ?: "--",
                    location = it.locationLabel ?: "",
                    result = it.result ?: "",
                    duration = it.duration?.let { duration -> TimeFormatter.durationFormat.format(duration) } ?: "--",
                    responseSize = it.totalResponseBodySize?.let { responseSize -> ValueFormatter.bytesFormat.format(responseSize) } ?: "--",
                    failureMessage = it.error,
                    name = it.monitorName ?: "",
                    type = it.type ?: "",
                    entityGuid = it.entityGuid ?: "",
                )
            })
            is HttpResult.Error -> Result.failure(execution.throwable)
        }
    }

    suspend fun getMonitorFailures(
        accountId: Long,
        entityGuid: String,
        checkId: String
    ): Result<List<SyntheticFailure>> {
        return when (val execution = failureListQuery.getHttpResult(accountId, entityGuid, since = checkId)) {
            is HttpResult.Success -> Result.success(execution.data.map {

                // Unlike getMonitorResults, missing text here falls back to "na" or "no name", and
                // only dateTime uses "--".
                SyntheticFailure(
                    dateTime = it.timestamp?.let { timestamp -> TimeFormatter.timestampFormat.format(timestamp) } ?: "--",
                    location = it.location ?: "na",
                    message = it.error ?: "na",
                    id = it.id ?: "",
                    name = it.monitorName ?: "no name",
                    type = it.type ?: "na",
                    entityGuid = it.entityGuid ?: "",
                )
            })
            is HttpResult.Error -> Result.failure(execution.throwable)
        }
    }

    /**
     * launch all requests at the same time
     * and merge the results in the end.
     */
    suspend fun getMonitorSummaryData(entity: EntityItem): Result<MonitorSummary> = coroutineScope {

        // The three queries run at the same time (buildMonitorSummary), and one failed query
        // fails the whole summary.
        buildMonitorSummary(this, entity)
    }

    suspend fun toggleMonitorStatus(entity: EntityItem, newStatus: MonitorStatusMutation.MonitorStatus): Result<SummaryMetricEntity> {
        // The tags and copy used below belong to SummaryMetricEntity, so any other entity fails
        // before a request is sent.
        if (entity !is SummaryMetricEntity)
            return Result.failure(Error("Invalid entity passed"))

        return when (val execution = statusMutation.changeStatus(entity.accountId, entity.guid, newStatus)) {
            is HttpResult.Success -> {
                // Only an existing monitorStatus tag is swapped, so if no such tag exists nothing
                // is added, and null tags stay null.
                val newTags = entity.tags?.map {
                    if (it.key == "monitorStatus") newStatus.convertToEntityTag() else it
                }
                // The entity is copied, not changed in place, so the caller must use the returned
                // value.
                Result.success(entity.copy(tags = newTags))
            }
            is HttpResult.Error -> Result.failure(execution.throwable)
        }
    }

    /**
     * run tests for a monitor.
     */
    suspend fun recheckMonitorLocation(entity: EntityItem, locationStat: LocationStat): Result<LocationStat> {
        val locationId = locationStat.locationId ?: return Result.failure(Error("No locationId in location stat"))

        // On success the input locationStat is returned unchanged, and its counts are only updated
        // later by getRecentCheckResult.
        return when (val execution = runTestMutation.runMonitorChecks(entity.accountId, entity.guid, locationId)) {
            is HttpResult.Success -> Result.success(locationStat)
            is HttpResult.Error -> Result.failure(execution.throwable)
        }
    }

    /**
     * await for result to come back.
     * retry with a growing delay until the attempt limit is reached.
     */
    suspend fun getRecentCheckResult(entity: EntityItem, locationStat: LocationStat): Result<LocationStat> {
        val locationId = locationStat.locationId ?: return Result.failure(Error("No locationId in location stat"))
        var attempt = 0
        var attemptLimit = 12
        var delayTime = 2L * 1000


        // This is captured once, so every poll sends the same time value rather than a moving one.
        val toTimeSinceEpoch = System.currentTimeMillis().toString()

        var latestResult = latestLocationResultsQuery.getHttpResult(entity.accountId, entity.guid, locationId, toTimeSinceEpoch)

        // The loop ends only on a Success with at least one row, and an Error is treated like an
        // empty result and retried.
        while (latestResult !is HttpResult.Success || latestResult.data.isEmpty()) {
            if (latestResult !is HttpResult.Success || latestResult.data.isEmpty()) {

                // The first wait doubles 2000 to 4000 ms, and each later wait is capped at 5000
                // ms.
                delayTime = min(2 * delayTime, 5L * 1000)
                delay(delayTime)
                attempt++

                if (attempt > attemptLimit)
                    // Failure comes after the thirteenth wait, once 13 queries have been sent and
                    // about 4 + 12 × 5 = 64 seconds have been spent waiting.
                    return Result.failure(Error("Max attempts tried"))

                latestResult = latestLocationResultsQuery.getHttpResult(entity.accountId, entity.guid, locationId, toTimeSinceEpoch)
            }
        }

        // After the loop latestResult is smart-cast to a Success with non-empty data, so index 0
        // exists, and only that first row is used.
        val result = latestResult.data[0]

        // For example, failedCount null, totalCount 3 and maxDuration 1.2 with a FAILED result of
        // duration 2.5 give failedCount 1, totalCount 4 and maxDuration 2.5.
        return Result.success(
            locationStat.copy(
                failedCount = (locationStat.failedCount ?: 0) + (if (result.result == "FAILED") 1 else 0),
                totalCount = (locationStat.totalCount ?: 0) + 1,
                maxDuration = max(locationStat.maxDuration ?: 0.0, result.duration ?: 0.0),
                isRunningCheck = false
            )
        )
    }
}
