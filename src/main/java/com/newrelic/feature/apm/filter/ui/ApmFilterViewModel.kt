/*
 * Loads the per-agent rows for the APM entity named by the saved-state guid and time window, shows
 * them as a table headed "JVMs", and passes the chosen agent's filter to a shared query holder.
 * The first read of uiState starts loading on the IO dispatcher. Agents cached in filterCache are
 * reused when they match; otherwise they come from the repository, and the cache is refreshed.
 * Results go into agentModels, which buildTableData and onItemSelected both index, so table row
 * positions match agent indices. Every state write switches to the main dispatcher.
 */
package com.newrelic.feature.apm.filter.ui

import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.domain.entity.ui.model.RealAgentModel
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.view.HeaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApmFilterViewModel(
    handle: androidx.lifecycle.SavedStateHandle,
    private val filterCache: app.filter.ApmQueryHolder,
    private val accountProvider: com.newrelic.core.account.provider.AccountProvider,
    private val repository: com.newrelic.domain.entity.dao.ApmRealAgentDao,
    private val applicationDao: com.newrelic.domain.entity.dao.EntityDAOImpl,
) : androidx.lifecycle.ViewModel() {

    private val agentModels = ArrayList<RealAgentModel>()
    /**
     * Construction throws IllegalStateException when "guid_arg" is absent.
     */
    private val guid: kotlin.String = handle["guid_arg"] ?: error("Required value was null.")
    /**
     * An absent or empty "time_arg" gives a default NRTime; otherwise the string is parsed with
     * fromJsonOrDefault.
     */
    private val timeRange: com.newrelic.common.date.NRTime = handle.get<String>("time_arg").orEmpty()
        .takeUnless { it.isEmpty() }
        ?.let { com.newrelic.common.date.NRTime.fromJsonOrDefault(it) }
        ?: com.newrelic.common.date.NRTime()

    val uiState: kotlin.Lazy<androidx.compose.runtime.MutableState<app.model.ApmFilterState>> = kotlin.lazy {
        // The first read of uiState starts loading; until getData writes SuccessState or
        // EmptyAgentData, readers see LoadingState.
        viewModelScope.launch(Dispatchers.IO) { getData() }
        androidx.compose.runtime.mutableStateOf<app.model.ApmFilterState>(app.model.LoadingState.INSTANCE)
    }

    private suspend fun getData() {
        // The account id comes from the guid when it parses as a Long; otherwise the current
        // account is used, and the !! throws if there is none.
        val account = com.newrelic.core.entity.guid.GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
            ?: accountProvider.getCurrentAccount()!!.id
        // The entity is looked up even when cached agents will be used; a failed lookup becomes
        // null.
        val entity = withContext(Dispatchers.IO) { applicationDao.getEntityWithGuid(guid, app.features.ProductFeatures.APM).getOrNull() }
        // Cached agents are reused only for the same entity and window length, never for a custom range
        val data = filterCache.cached.takeIf {
            // Only the duration is compared, so a cached 30-minute window matches a new 30-minute
            // window even when the start times differ.
            it.first.first == guid && it.first.second.duration == timeRange.duration && !timeRange.isCustom
        }?.second
        when {
            data != null -> {
                agentModels.addAll(data)
                withContext(Dispatchers.Main) { uiState.value.apply { value = app.model.SuccessState(buildTableData(this@ApmFilterViewModel)) } }
            }

            // With no cached agents and no entity, the state becomes EmptyAgentData.
            entity == null -> withContext(Dispatchers.Main) { uiState.value.apply { value = app.model.EmptyAgentData.INSTANCE } }

            else -> repository.getVisualizations(account, timeRange, entity.language, guid).onSuccess {
                // The cache holds a nested pair ((guid, timeRange), agents), which matches the
                // it.first.first and it.first.second reads above.
                filterCache.cached = guid to timeRange to it
                agentModels.addAll(it)
                withContext(Dispatchers.Main) { uiState.value.apply { value = app.model.SuccessState(buildTableData(this@ApmFilterViewModel)) } }
            }.onFailure {
                // A failed query shows EmptyAgentData, the same state as a missing entity.
                withContext(Dispatchers.Main) { uiState.value.apply { value = app.model.EmptyAgentData.INSTANCE } }
            }
        }
    }

    fun onItemSelected(index: kotlin.Int) {
        viewModelScope.launch {
            // The index is a table row position, and rows follow agentModels order; an
            // out-of-range index throws inside this coroutine.
            val item = agentModels[index]
            // An agent with a null id clears the filters by passing an empty list.
            val filters = if (item.id == null) emptyList() else listOf(item.nrqlFilter)
            filterCache.applyFilters(guid, filters)
        }
    }

    /**
     * Rows come from the agentModels of the passed model, not necessarily from this instance.
     */
    fun buildTableData(model: ApmFilterViewModel): com.newrelic.widget.ui.view.chart.table.TableView.Data {
        val headers = ColumnType.entries.map { it.header }
        // Each agent gives one row, with one cell per ColumnType in declaration order, so cells
        // line up with headers and units.
        val rows = model.agentModels.map { row ->
            ColumnType.entries.map {
                when (it) {
                    ColumnType.Title -> row.displayName ?: row.host
                    ColumnType.Apdex -> row.summary.apdexScore
                    ColumnType.RespTime -> com.newrelic.widget.ui.util.WidgetValueFormatter.responseTimeFormatter.format(row.summary.webResponseTime ?: 0.0)
                    // Web and non-web throughput are added together, and a missing part counts as
                    // 0.
                    ColumnType.Throughput -> com.newrelic.widget.ui.util.WidgetValueFormatter.throughputFormatter.format((row.summary.webThroughput ?: 0.0) + (row.summary.nonWebThroughput ?: 0.0))
                    ColumnType.ErrorRate -> row.summary.errorRate
                    ColumnType.CpuUsage -> row.summary.cpuUsage
                    ColumnType.Memory -> com.newrelic.widget.ui.util.WidgetValueFormatter.bytesFormatter.format((row.summary.memory ?: 0.0))
                }
            }
        }
        val units = ColumnType.entries.map { it.unit }
        return com.newrelic.widget.ui.view.chart.table.TableView.Data(
            tableData = com.newrelic.widget.ui.view.chart.table.TableView.TableData(headers = headers, rows = rows.map { it.map { v -> v ?: "" } }, columnFormatUnit = units),
            headerData = HeaderView.Data("JVMs"),
        )
    }

    enum class ColumnType(headerString: kotlin.String, unitString: kotlin.String? = null) {
        Title("Title"),
        Apdex("Apdex"),
        RespTime("Resp. Time"),
        Throughput("Throughput"),
        ErrorRate("Error Rate", "percentage"),
        CpuUsage("Cpu Usage", "percentage"),
        Memory("Memory");

        val header: com.newrelic.widget.ui.view.chart.table.TableView.ColumnHeaderWithFacet = com.newrelic.widget.ui.view.chart.table.TableView.ColumnHeaderWithFacet(headerString, showFilter = false)
        /**
         * Only the percentage columns get a precision of 1; the other columns get null.
         */
        val unit: FormatUnit = FormatUnit(unitString, precision = if (unitString == "percentage") 1 else null)
    }
}
