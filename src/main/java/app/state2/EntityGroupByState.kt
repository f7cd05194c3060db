package app.state2

import com.newrelic.data.entity.query.SortByModel
import com.newrelic.domain.entity.ui.provider.GroupBy

/**
 * The group-by choice, the sort choice and the attribute groups offered for grouping.
 */
data class EntityGroupByState(
    val selectedGroup: GroupBy? = null,
    val sortBy: SortByModel? = null,
    val groups: List<GroupBy> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
)
