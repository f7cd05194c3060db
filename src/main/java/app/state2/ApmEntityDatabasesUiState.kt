package app.state2

import com.newrelic.common.date.NRTime

/**
 * The state of a pill, chart and trace screen (and of its pill detail): the time, the tab titles,
 * and the pill, chart, instance and group-by sections. A section in NotLoadedState is
 * loaded next.
 */
data class ApmEntityDatabasesUiState(
    val time: NRTime? = null,
    val tabs: List<String> = emptyList(),
    val pillLoadingState: ViewState = NotLoadedState.TERTIARY,
    val chartLoadingState: ScreenState = NotLoadedState.PRIMARY,
    val instanceLoadingState: InstancesState = NotLoadedState.SECONDARY,
    val groupByData: EntityGroupByState = EntityGroupByState(),
)
