/*
 * Builds a MonitorSummary for a synthetics monitor entity: it derives the account id, location
 * count and time window from the entity, then runs the success-rate, recent-checks and
 * location-stats queries concurrently on the IO dispatcher. Any query error becomes a failed
 * Result; otherwise the three payloads become the score, checks and location stats.
 */
package com.newrelic.domain.synthetics

import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery
import com.newrelic.data.entity.query.synthetics.MonitorRecentChecksQuery
import com.newrelic.network.http.HttpResult
import entity.EntityItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.format2.Check
import app.format2.LocationStat
import app.format2.MonitorSummary
import app.format2.TimeThresholds
import scope.TagUtils

internal suspend fun SyntheticsMonitorDao.buildMonitorSummary(
    scope: CoroutineScope,
    entity: EntityItem,
): Result<MonitorSummary> {
    val guid = entity.guid
    // The account id is read from the guid; a missing or non-numeric value fails the build before
    // any query runs.
    val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
        ?: return Result.failure(Error("Invalid entity guid"))
    // Values of all publicLocation and privateLocation tags are flattened together, so tags
    // holding 3 and 2 values give count 5; with no tags, count is 0.
    val locationTags = entity.tags
        ?.filter { it.key == "publicLocation" || it.key == "privateLocation" }
        ?.flatMap { it.values ?: emptyList() }
    val count = locationTags?.size ?: 0
    // A missing period tag yields -1, and any key absent from thresholds falls back to
    // defaultFormat, whose nrqlSince feeds all three queries.
    val period = entity.tags?.let {
        TagUtils.findTagValue("period", it)
    }?.toInt() ?: -1
    val scopePeriod = TimeThresholds.thresholds[period] ?: TimeThresholds.defaultFormat
    val results = awaitAll(
        scope.async(Dispatchers.IO) {
            successResult(accountId, guid, scopePeriod.nrqlSince)
        },
        scope.async(Dispatchers.IO) {
            recentChecksResult(accountId, guid, scopePeriod.nrqlSince, count)
        },
        scope.async(Dispatchers.IO) {
            locationStatsResult(accountId, guid, scopePeriod.nrqlSince, count)
        },
    )
    // awaitAll keeps argument order, so index 0 is success rate, 1 recent checks and 2 location
    // stats; the first Error in that order decides the failure.
    results.firstOrNull {
        it is HttpResult.Error<*>
    }?.let {
        return Result.failure((it as HttpResult.Error<*>).throwable)
    }

    val score = (results[0] as HttpResult.Success<*>).data

    val checks =
        (results[1] as HttpResult.Success<*>).data as? List<*>
            ?: emptyList<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check>()

    val locations =
        (results[2] as HttpResult.Success<*>).data as? List<*>
            ?: emptyList<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check>()

    // A non-numeric score becomes 0, and list items of an unexpected type are dropped rather than
    // failing the summary.
    return Result.success(
        MonitorSummary(
            score as? Number ?: 0,
            checks.mapNotNull {
                ((it as? MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check)
                    ?: return@mapNotNull null).let { check ->
                    Check(
                        check.result,
                        check.timestamp,
                        check.location,
                    )
                }
            },
            locations.mapNotNull {
                ((it as? MonitorLocationStatsQuery.Response.Data.Actor.Account.NrdbQuery.LocationStat)
                    ?: return@mapNotNull null).let { location ->
                    LocationStat(
                        location.facet,
                        location.failedCount,
                        location.locationId,
                        location.locationLabel,
                        location.maxDuration,
                        location.maxTimestamp,
                        location.minTimestamp,
                        location.totalCount,
                        location.median,
                        false,
                    )
                }
            },
        )
    )
}
