/*
 * Maps a dashboard page widget onto the chart layer's Widget. The NRQL queries are pulled out of
 * the loosely typed rawConfiguration, and the other fields are copied one by one, with empty
 * defaults for missing ones.
 */
package widgetmapping

import com.newrelic.core.cds.response.Layout
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.data.dashboard.query.DetailedDashboardQuery

/**
 * A classic dashboard's widget as the chart layer's widget: its queries (rawConfiguration's
 * nrqlQueries, each with its accountId or first of accountIds) become the widget's data.
 */
fun DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget.toCdsWidget(): Widget {
    // Entries that are not maps, or that have no string query, are skipped. When nrqlQueries is
    // missing or not a list, the queries are null.
    val queries = (rawConfiguration?.get("nrqlQueries") as? List<*>)?.mapNotNull { query ->
        val map = query as? Map<*, *> ?: return@mapNotNull null
        val nrql = map["query"] as? String ?: return@mapNotNull null
        // accountId wins over accountIds. For example, only accountIds [5, 7] gives 5, and neither
        // gives a null account.
        val accountId = (map["accountId"] as? Number ?: (map["accountIds"] as? List<*>)?.firstOrNull() as? Number)?.toLong()
        NrqlQuery(nrql, accountId)
    }
    // Null values are filtered out first so that the map can be cast to a map of non-null values.
    @Suppress("UNCHECKED_CAST")
    return Widget(
        widgetId = id,
        title = title ?: "",
        layout = layout?.let { Layout(it.column, it.row, it.width, it.height) },
        visualizationId = visualization?.id,
        linkedEntityGuids = linkedEntities?.mapNotNull { it.guid } ?: emptyList(),
        `data` = WidgetConfigData(nrql = queries),
        rawConfiguration = (rawConfiguration?.filterValues { it != null } ?: emptyMap()) as Map<String, Any>
    )
}
