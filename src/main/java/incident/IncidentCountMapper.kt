/*
 * Turns one answer of the issue-count query into the issue widget's data, stamped with the time
 * the mapping runs rather than the query's time.
 */
package incident

import com.newrelic.data.homescreen.query.AlertIncidentCountQuery
import com.newrelic.domain.homescreen.issue.IssueWidgetData

/** Maps the issue-count query's answer (counts of activated issues faceted by priority) to the issue widget's data. */
object IncidentCountMapper {

    fun toIncidentCount(
        response: AlertIncidentCountQuery.Response,
        nrqlTimeString: String,
        isStaging: Boolean,
        regionCode: String,
    ): IssueWidgetData {
        val actor = response.data?.actor
        // With no data, actor or results there are no rows, so each count is 0; a missing account
        // or user id becomes 0.
        val results = actor?.nrql?.results.orEmpty()
        // A priority with no row counts 0.
        fun count(priority: String) = results.filterNotNull().filter { (it.priority ?: it.facet).equals(priority, ignoreCase = true) }
            .sumOf { it.issueCount ?: 0 }
        // Rows match on priority, else on facet, ignoring case: rows (facet "High", count 4) and
        // (priority "HIGH", no count) give highCount 4.
        return IssueWidgetData(
            criticalCount = count("CRITICAL"),
            highCount = count("HIGH"),
            mediumCount = count("MEDIUM"),
            nrqlTimeString = nrqlTimeString,
            updatedAtMillis = System.currentTimeMillis(),
            accountName = actor?.account?.name,
            accountId = actor?.account?.id ?: 0L,
            userId = actor?.user?.id ?: 0L,
            isStaging = isStaging,
            accountRegionCode = regionCode,
        )
    }
}
