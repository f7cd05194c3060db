package com.newrelic.domain.synthetics

/**
 * Pages hold 30 rows, so pageIndex 3 becomes offset "90".
 */
internal suspend fun SyntheticsDAOImpl.recentChecksResult(
    accountId: Long,
    guid: String,
    period: String,
    pageIndex: Int,
) = recentChecksQuery.getHttpResult(
    accountId,
    guid,
    period = period,
    offset = (pageIndex * 30).toString()
)
