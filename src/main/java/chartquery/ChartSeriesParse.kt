package chartquery

import com.newrelic.core.cds.request.CdsNrqlQueryV3
import com.newrelic.data.alert.query.AlertIssueDetailIncidentChartQuery

/**
 * The series of an incident chart response that hold data: a series that nests others stands for
 * its nested series, in order.
 */
fun AlertIssueDetailIncidentChartQuery.Companion.parse(
    series: CdsNrqlQueryV3.Response.Series
): List<CdsNrqlQueryV3.Response.Series> = series.series?.flatMap { parse(it) } ?: listOf(series)
