package base

import app.screen2.EntityScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.infrastructure.model.InfraScreenName
import infrastructure.InfraRowHeaderWithFacet
import infrastructure.InfrastructureTableScreenData

/**
 * The table-and-chart config of one infrastructure screen: its default group-by, its name, and the
 * queries that load its table, its charts and its group-by choices. The scoped queries narrow the
 * same data to one entity (the host screens of an entity's detail).
 */
abstract class FilterItemUtilsKt(arity: Int) {
    abstract fun defaultFilter(): FilterItem

    abstract fun screenName(): InfraScreenName

    /** (account, screen filters, global filters, group-by, time) */
    abstract fun tableQuery(): TableLoader

    /** (account, the selected rows, group-by, row count, time): widgets by chart group */
    abstract fun chartWidgetsQuery(): ChartsLoader

    /** (account, time) */
    abstract fun groupByQuery(): GroupByLoader

    abstract fun scopedTableQuery(): ScopedTableLoader

    abstract fun scopedGroupByQuery(): ScopedGroupByLoader
}

typealias TableLoader = suspend (Long, List<NrqlFilter>, List<NrqlFilter>, FilterItem, NRTime) -> Result<InfrastructureTableScreenData>
typealias ScopedTableLoader = suspend (Long, List<NrqlFilter>, List<NrqlFilter>, FilterItem, NRTime, EntityScope) -> Result<InfrastructureTableScreenData>
typealias GroupByLoader = suspend (Long, NRTime) -> Result<List<FilterItem>>
typealias ScopedGroupByLoader = suspend (Long, NRTime, EntityScope) -> Result<List<FilterItem>>
typealias ChartsLoader = suspend (Long, List<InfraRowHeaderWithFacet>, FilterItem, Int, NRTime) -> Result<Map<String, List<Widget>>>
