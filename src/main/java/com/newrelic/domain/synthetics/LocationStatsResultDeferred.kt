package com.newrelic.domain.synthetics

/**
 * The offset is pageIndex times 30, so pageIndex 2 requests offset "60".
 */
internal suspend fun SyntheticsDAOImpl.locationStatsResult(
    accountId: Long,
    guid: String,
    period: String,
    pageIndex: Int,
) = locationStatsQuery.getHttpResult(
    accountId,
    guid,
    period = period,
    offset = (pageIndex * 30).toString()
)
