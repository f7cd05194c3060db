package com.newrelic.domain.synthetics

/**
 * The query takes no offset, so every pageIndex asks for the same first rows.
 */
internal suspend fun SyntheticsMonitorDao.recentChecksResult(
    accountId: Long,
    guid: String,
    period: String,
    pageIndex: Int,
) = recentChecksQuery.getHttpResult(
    accountId,
    guid,
    since = period,
)
