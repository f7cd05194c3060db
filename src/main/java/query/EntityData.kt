/*
 * Screen state describing what to query for an entity: time, timeslice, dimension, group-by keys
 * and the query parts.
 */
package query

import com.newrelic.common.date.NRTime

data class EntityData(
    val entityGuid: String?,
    val time: NRTime,
    val timeslice: String?,
    val timesliceUnit: String?,
    val dimension: String?,
    val groupByKeySet: List<String> = emptyList(),
    val queryParts: QueryParts
) : MetricExplorerScreenState {
    /**
     * Prints under the shorter name Data rather than EntityData.
     */
    override fun toString(): String {
        return "Data(entityGuid=$entityGuid, time=$time, timeslice=$timeslice, timesliceUnit=$timesliceUnit" +
                ", dimension=$dimension, groupByKeySet=$groupByKeySet, queryParts=$queryParts)"
    }
}
