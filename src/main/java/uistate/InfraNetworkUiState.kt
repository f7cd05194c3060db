package uistate

import app.groupby.GroupByState
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem
import infrastructure.InfraTableData

/**
 * What an infrastructure table-and-chart screen shows: loading, an error with a retry, the table or
 * the charts of the loaded rows, or the group-by choices.
 */
sealed interface InfraNetworkUiState

object InfraLoadingState : InfraNetworkUiState

data class InfraErrorState(val errorMessage: String, val onRetry: () -> Unit) : InfraNetworkUiState

data class InfraSuccessState(
    val tableData: InfraTableData?,
    val charts: Map<String, List<Widget>>?,
    val isTable: Boolean,
    val currentFilter: FilterItem?,
) : InfraNetworkUiState

data class InfraGroupByState(val groupByItems: GroupByState) : InfraNetworkUiState
