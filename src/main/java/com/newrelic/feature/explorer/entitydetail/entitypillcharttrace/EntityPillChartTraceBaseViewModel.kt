package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.data.entity.query.SortByModel
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig.TabType
import com.newrelic.domain.entity.ui.config.pillcharttrace.PillChartTraceConfig
import com.newrelic.domain.entity.ui.provider.GroupBy
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sorting.SortOptions
import state.ChartLoading
import state.EntityPillChartTraceUiState
import state.GroupByState
import state.IdleStates
import state.InstancesLoading
import state.PillsLoading
import entity.templates.WidgetTemplateLoader

/**
 * Common ViewModel logic for the pill, chart and trace screens of an entity. Subclasses provide
 * [createConfig], [createFilter] and [resolveEntityGuid].
 */
abstract class EntityPillChartTraceBaseViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val accountProvider: AccountProvider,
    val quabedorService: QuabedorServiceV2,
    val sortOptions: SortOptions,
    val settingsStore: WidgetTemplateLoader,
    val moshi: Moshi,
    val timePickerProvider: EntityTimeStore,
) : AndroidViewModel(application) {

    // --- Mutable state ---
    var config: PillChartTraceConfig? = null
    var groupBy: GroupBy? = null
    var sortBy: SortByModel? = null
    var selectedInstance: String? = null
    var selectedTabIndex: Int = 0

    /**
     * Lazy, so the abstract resolveEntityGuid is called on first read rather than while the base
     * class is constructed.
     */
    val entityGuid: String by lazy { resolveEntityGuid(savedStateHandle) }

    // A serialized time passed in the saved state wins over the time picker's current time
    var time: NRTime = savedStateHandle.get<String>("time_arg").orEmpty().let { timeArg ->
        if (timeArg.isEmpty()) timePickerProvider.currentTime else JsonUtils.fromJson(NRTime::class.java, timeArg) as NRTime
    }

    val uiState: MutableState<EntityPillChartTraceUiState> by lazy {
        mutableStateOf(EntityPillChartTraceUiState())
    }

    init {
        viewModelScope.launch { loadEntityBarData() }
    }

    /**
     * The title is read once, on first access. Before a config exists it is empty, and later
     * config changes do not update it.
     */
    val topBarState: MutableState<String> by lazy { mutableStateOf(title) }

    open val title: String
        get() = config?.title ?: ""

    abstract fun createConfig(entity: SummaryMetricEntity): PillChartTraceConfig

    open fun tabTitles(): List<String> = config?.tabs?.map { tab -> tab.label } ?: emptyList()

    abstract fun createFilter(): ProductFeatures

    open val defaultTitle: String get() = ""

    abstract fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String

    // ============ Loading ============

    fun loadChartData() {
        val currentConfig = config
        // Loads run only from the idle state, and setting the loading state before launching stops
        // a second call from starting a duplicate request. The config is copied to a local first,
        // so the request uses the config present at the call even if it is later replaced.
        if (currentConfig != null && uiState.value.chartState == IdleStates.chart) {
            uiState.value = uiState.value.copy(chartState = ChartLoading)
            viewModelScope.launch(Dispatchers.IO) {
                uiState.value = uiState.value.copy(
                    chartState = currentConfig.loadChartState(this@EntityPillChartTraceBaseViewModel)
                )
            }
        }
    }

    open fun loadEntityBarData() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result leaves config unset, so every later load stays a no-op.
            quabedorService.getSummaryMetricEntity(entityGuid)?.let { updateWithEntity(it) }
        }
    }

    fun loadInstancesData() {
        val currentConfig = config
        if (currentConfig != null && uiState.value.instanceState == IdleStates.instances &&
            currentConfig.instancesQuery != null
        ) {
            uiState.value = uiState.value.copy(instanceState = InstancesLoading)
            viewModelScope.launch(Dispatchers.IO) {
                uiState.value = uiState.value.copy(
                    instanceState = currentConfig.loadInstanceState(this@EntityPillChartTraceBaseViewModel)
                )
            }
        }
    }

    fun loadPillData() {
        val currentConfig = config
        if (currentConfig != null && uiState.value.pillState == IdleStates.pills) {
            uiState.value = uiState.value.copy(pillState = PillsLoading)
            viewModelScope.launch(Dispatchers.IO) {
                uiState.value = uiState.value.copy(
                    pillState = currentConfig.loadPillState(this@EntityPillChartTraceBaseViewModel)
                )
            }
        }
    }

    // ============ Group-By / Sort / Tabs ============

    fun selectGroupBy(groupBy: GroupBy) {
        this.groupBy = groupBy
        val groupByState = uiState.value.groupByState.copy(groupBy = groupBy)
        uiState.value = uiState.value.copy(groupByState = groupByState)
        reloadPillAndCharts()
    }

    fun loadGroupByData() {
        val currentConfig = config
        val groupByState = uiState.value.groupByState
        // Options are fetched only while the list is empty, so an empty result is fetched again on
        // the next call. Without a query or a provider it returns without marking options as
        // loading.
        if (currentConfig != null && groupByState.options.isEmpty()) {
            val query = currentConfig.groupByQuery ?: return
            val provider = currentConfig.groupByProvider ?: return
            uiState.value = uiState.value.copy(groupByState = groupByState.copy(isLoadingOptions = true))
            viewModelScope.launch(Dispatchers.IO) {
                val options = provider.loadGroupByOptions(query, this@EntityPillChartTraceBaseViewModel)
                uiState.value = uiState.value.copy(
                    groupByState = uiState.value.groupByState.copy(options = options, isLoadingOptions = false)
                )
            }
        }
    }

    // On an instance tab the key selects an instance, otherwise it selects the sort option
    fun selectSortOrInstance(key: String) {
        val tabType = config?.tabs?.get(selectedTabIndex)?.type
        if (tabType == TabType.Instance) {
            selectedInstance = key
            // Resetting to idle lets loadInstancesData run again for the new selection.
            uiState.value = uiState.value.copy(instanceState = IdleStates.instances)
            loadInstancesData()
            return
        }
        // The key must match one of the sort options, since first throws otherwise. A config
        // without sort options sets sortBy to null.
        sortBy = config?.sortByOptions?.first { it.key == key }
        val groupByState = uiState.value.groupByState.copy(sortBy = sortBy)
        uiState.value = uiState.value.copy(tabs = tabTitles(), groupByState = groupByState)
        reloadPillAndCharts()
    }

    fun selectTab(index: Int) {
        val currentConfig = config ?: return
        val size = currentConfig.tabs.size
        // Out-of-range indexes are ignored, so selectedTabIndex keeps its previous value.
        if (index >= 0 && index < size) {
            selectedTabIndex = index
            val state = uiState.value
            val tab = currentConfig.tabs.getOrNull(index)
            when (tab?.type ?: TabType.Pill) {
                TabType.Pill -> {
                    // Pill tabs record a fixed label, while the other tabs record their own label.
                    recordAnalytics("Pill List")
                    uiState.value = state.copy(pillState = IdleStates.pills)
                    loadPillData()
                }
                TabType.Chart -> {
                    recordAnalytics(tab?.label)
                    uiState.value = state.copy(chartState = IdleStates.chart)
                    loadChartData()
                }
                TabType.Instance -> {
                    recordAnalytics(tab?.label)
                    uiState.value = state.copy(instanceState = IdleStates.instances)
                    loadInstancesData()
                }
            }
        }
    }

    fun recordAnalytics(label: String?) {
        val analytics = config?.analytics
        // Nothing is recorded when the config has no analytics or the tab has no label.
        if (analytics != null && label != null) {
            viewModelScope.launch { analytics.record(label) }
        }
    }

    // ============ Reloading ============

    fun reloadInstanceData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Instance state must be reset to idle first, or loadInstancesData does nothing.
            uiState.value = uiState.value.copy(instanceState = IdleStates.instances)
            loadInstancesData()
        }
    }

    fun reloadPillAndCharts() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both states go back to idle in one copy; otherwise the idle guards would turn the
            // two loads below into no-ops.
            uiState.value = uiState.value.copy(pillState = IdleStates.pills, chartState = IdleStates.chart)
            loadPillData()
            loadChartData()
        }
    }

    /**
     * The config must be assigned before tabTitles() is called, because tabTitles reads it.
     * Group-by, sort and instance selections fall back to the new config's defaults.
     */
    fun updateWithEntity(entity: SummaryMetricEntity) {
        val newConfig = createConfig(entity)
        config = newConfig
        groupBy = newConfig.groupBy
        sortBy = newConfig.sortBy
        selectedInstance = newConfig.defaultInstance

        uiState.value = uiState.value.copy(
            tabs = tabTitles(),
            groupByState = GroupByState(groupBy, sortBy),
        )
        viewModelScope.launch(Dispatchers.IO) { loadGroupByData() }

        // Only the currently selected tab is loaded; with no tabs it is treated as a pill tab.
        val tabType = config?.tabs?.get(selectedTabIndex)?.type ?: TabType.Pill
        when (tabType) {
            TabType.Pill -> loadPillData()
            TabType.Chart -> loadChartData()
            TabType.Instance -> loadInstancesData()
        }
    }
}
