package contract

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem

/**
 * The inputs of one cluster-detail request, gathered step by step from the view model's flows.
 */
data class ClusterQuery(
    val clusterName: String,
    val entityGuid: String = "",
    val widgets: List<FilterItem> = emptyList(),
    val time: NRTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME
)
