/*
 * Fetches the monitor's success rate over the given NRQL since period.
 */
package com.newrelic.domain.synthetics

internal suspend fun SyntheticsMonitorDao.successResult(
    accountId: Long,
    guid: String,
    period: String,
) = successRateQuery.getHttpResult(accountId, guid, since = period)
