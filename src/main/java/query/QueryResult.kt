/*
 * Pairs a finished query with one widget response per visualization type, and prints under the
 * name DataLoaded.
 */
package query

import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.CdsWidgetResponse

data class QueryResult(
    override val query: String,
    val widgets: Map<VisualizationType, CdsWidgetResponse>
) : MetricExplorerQueryData {
    override fun toString(): String {
        return "DataLoaded(query=$query, widgets=$widgets)"
    }
}
