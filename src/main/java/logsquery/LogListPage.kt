package logsquery

import app.chart3.LogListData
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.logs.LogDAOImpl
import com.newrelic.domain.logs.LogPartition

/**
 * The log list as a refresh reloads it: the stored filters and partitions only, with no search text
 * and no attribute columns.
 */
suspend fun LogDAOImpl.getLogListPage(
    accountIds: List<Long>,
    logEventTypes: List<String>,
    filters: List<NrqlFilter>,
    logPartitions: List<LogPartition>?,
    timeRange: NRTime,
): Result<LogListData> = getLogListData(accountIds, logEventTypes, filters, logPartitions, null, "", timeRange)
