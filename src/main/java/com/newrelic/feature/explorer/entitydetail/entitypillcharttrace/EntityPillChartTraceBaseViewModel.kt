package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import StringLookup.StringTable
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.errors.model.AlertableEntityTopBarData
import app.features.ProductFeatures
import app.state2.ApmEntityDatabasesUiState
import app.state2.InstancesLoadingState
import app.state2.PillsLoadingState
import app.state2.ChartsLoadingState
import app.state2.NotLoadedState
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.data.entity.query.SortByModel
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfigTabType as TabType
import com.newrelic.domain.entity.ui.provider.GroupBy
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import entity.templates.WidgetTemplateLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Common ViewModel logic for the pill, chart and trace screens of an entity. Subclasses provide
 * [createConfig], [createFilter] and [resolveEntityGuid].
 */
abstract class EntityPillChartTraceBaseViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val accountProvider: AccountProvider,
    val quabedorService: QuabedorServiceV2,
    val entityDAO: EntityDAOImpl,
    val settingsStore: WidgetTemplateLoader,
    val moshi: Moshi,
    val timePickerProvider: EntityTimeStore,
) : AndroidViewModel(application) {

    // --- Mutable state ---
    var config: EntityPillChartTraceConfig? = null
    var groupBy: GroupBy? = null
        private set // setGroupBy(GroupBy?) below is the public setter
    var sortByModel: SortByModel? = null
    var selectedKey: String? = null
    var selectedTabIndex: Int = 0

    /**
     * Lazy, so the abstract resolveEntityGuid is called on first read rather than while the base
     * class is constructed.
     */
    val entityGuid: Lazy<String> = lazy(EntityPillChartTraceViewModelEntityGuidProvider(this, savedStateHandle))

    // A serialized time passed in the saved state wins over the time picker's current time
    var time: NRTime = savedStateHandle.get<String>("time_arg").orEmpty().let { timeArg ->
        if (timeArg.isEmpty()) timePickerProvider.currentTime() else StringTable.fromJson(NRTime::class.java, timeArg)
    }

    /**
     * Created on first read, which also starts loading the entity bar.
     */
    val uiState: MutableState<ApmEntityDatabasesUiState> by lazy(EntityPillChartTraceViewModelUiStateInit(this))

    /**
     * Until the entity is loaded, it shows the first tab title (or "Entity") without an alert.
     */
    private val topBarData: MutableState<AlertableEntityTopBarData> by lazy(EntityPillChartTraceViewModelTopBarStateInit(this))

    init {
        viewModelScope.launch { collectTime() }
    }

    fun getTopBarState(): MutableState<AlertableEntityTopBarData> = topBarData

    /**
     * The charts template; subclasses fill its placeholders.
     */
    open fun getTitle(): String = config?.templateName ?: ""

    abstract fun createConfig(entity: SummaryMetricEntity): EntityPillChartTraceConfig

    open val tabTitles: List<String>
        get() = config?.tabs?.map { it.label } ?: emptyList()

    abstract fun createFilter(): ProductFeatures

    /**
     * The NRQL clause (the group-by filter) put into the chart templates; none by default.
     */
    open fun getDefaultTitle(): String = ""

    abstract fun resolveEntityGuid(savedStateHandle: SavedStateHandle): String

    // ============ Loading ============

    fun loadChartData() {
        val currentConfig = config
        // Loads run only from the to-be-loaded state, and setting the loading state before
        // launching stops a second call from starting a duplicate request.
        if (currentConfig != null && uiState.value.chartLoadingState == NotLoadedState.PRIMARY) {
            uiState.value = uiState.value.copy(chartLoadingState = ChartsLoadingState.INSTANCE)
            viewModelScope.launch(Dispatchers.IO) { loadChartDataFor(currentConfig) }
        }
    }

    open fun loadEntityBarData() {
        // A failed lookup leaves config unset, so every later load stays a no-op.
        viewModelScope.launch(Dispatchers.IO) { fetchEntityBarData() }
    }

    fun loadInstancesData() {
        val currentConfig = config
        if (currentConfig != null && uiState.value.instanceLoadingState == NotLoadedState.SECONDARY &&
            currentConfig.tracesQuery != null
        ) {
            uiState.value = uiState.value.copy(instanceLoadingState = InstancesLoadingState.INSTANCE)
            viewModelScope.launch(Dispatchers.IO) { fetchInstancesData(currentConfig) }
        }
    }

    fun loadPillData() {
        val currentConfig = config
        if (currentConfig != null && uiState.value.pillLoadingState == NotLoadedState.TERTIARY) {
            uiState.value = uiState.value.copy(pillLoadingState = PillsLoadingState.INSTANCE)
            viewModelScope.launch(Dispatchers.IO) { fetchPillData(currentConfig) }
        }
    }

    // ============ Group-By / Sort / Tabs ============

    fun setGroupBy(groupBy: GroupBy?) {
        this.groupBy = groupBy
        val groupByData = uiState.value.groupByData.copy(selectedGroup = groupBy)
        uiState.value = uiState.value.copy(groupByData = groupByData)
        viewModelScope.launch { reloadPillAndCharts() }
    }

    fun loadGroupByData() {
        val currentConfig = config ?: return
        // Options are fetched only while the list is empty, so an empty result is fetched again on
        // the next call. Without a query or a provider there is nothing to fetch.
        if (uiState.value.groupByData.groups.isEmpty()) {
            val query = currentConfig.groupByQuery ?: return
            val provider = currentConfig.provider ?: return
            uiState.value = uiState.value.copy(groupByData = uiState.value.groupByData.copy(isLoading = true))
            viewModelScope.launch(Dispatchers.IO) { fetchGroupByData(currentConfig, query, provider) }
        }
    }

    // On an instance tab the key selects an instance, otherwise it selects the sort option
    fun selectSortKey(key: String) {
        val tabType = config?.tabs?.getOrNull(selectedTabIndex)?.type
        if (tabType == TabType.Instance) {
            selectedKey = key
            viewModelScope.launch { reloadInstanceData() }
            return
        }
        // The key must match one of the sort options, since first throws otherwise.
        sortByModel = config?.sortByOptions?.first { it.key == key }
        val groupByData = uiState.value.groupByData.copy(sortBy = sortByModel)
        uiState.value = uiState.value.copy(tabs = tabTitles, groupByData = groupByData)
        viewModelScope.launch { reloadPillAndCharts() }
    }

    fun selectTab(index: Int) {
        val currentConfig = config ?: return
        val tab = currentConfig.tabs.getOrNull(index) ?: return
        // Out-of-range indexes are ignored, so selectedTabIndex keeps its previous value.
        selectedTabIndex = index
        val state = uiState.value
        when (tab.type) {
            TabType.Pill -> {
                // Pill tabs record a fixed label, while the other tabs record their own label.
                recordAnalytics("Pill List")
                uiState.value = state.copy(pillLoadingState = NotLoadedState.TERTIARY)
                loadPillData()
            }
            TabType.Chart -> {
                recordAnalytics(tab.label)
                uiState.value = state.copy(chartLoadingState = NotLoadedState.PRIMARY)
                loadChartData()
            }
            TabType.Instance -> {
                recordAnalytics(tab.label)
                uiState.value = state.copy(instanceLoadingState = NotLoadedState.SECONDARY)
                loadInstancesData()
            }
        }
    }

    fun recordAnalytics(label: String?) {
        val analytics = config?.sortOrder
        // Nothing is recorded when the config has no analytics or the tab has no label.
        if (analytics != null && label != null) {
            viewModelScope.launch { recordAnalyticsEvent(analytics, label) }
        }
    }

    /**
     * The config must be assigned before tabTitles is read, because tabTitles reads it.
     * Group-by, sort and instance selections fall back to the new config's defaults.
     */
    fun updateWithEntity(entity: SummaryMetricEntity) {
        val newConfig = createConfig(entity)
        config = newConfig
        groupBy = newConfig.groupBy
        sortByModel = newConfig.sortBy
        selectedKey = newConfig.defaultPill

        uiState.value = uiState.value.copy(
            tabs = tabTitles,
            groupByData = uiState.value.groupByData.copy(selectedGroup = groupBy, sortBy = sortByModel),
        )
        viewModelScope.launch(Dispatchers.IO) { runUpdateWithEntity() }

        // Only the currently selected tab is loaded; with no tabs it is treated as a pill tab.
        val tabType = newConfig.tabs.getOrNull(selectedTabIndex)?.type ?: TabType.Pill
        when (tabType) {
            TabType.Pill -> loadPillData()
            TabType.Chart -> loadChartData()
            TabType.Instance -> loadInstancesData()
        }
    }
}
