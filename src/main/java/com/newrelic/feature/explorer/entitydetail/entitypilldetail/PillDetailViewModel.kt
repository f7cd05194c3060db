package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import StringLookup.StringTable
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.errors.model.AlertableEntityTopBarData
import app.errors.model.DetailScreenConfig
import app.state2.ApmEntityDatabasesUiState
import app.state2.InstancesLoadingState
import app.state2.ChartsLoadingState
import app.state2.NotLoadedState
import entity.templates.WidgetTemplateLoader

/**
 * Subclasses supply the entity guid, the pill (filter) argument, the time window and the entity
 * mapping. Title, subtitle and filter default to empty strings.
 */
abstract class PillDetailViewModel(
    application: Application,
    state: SavedStateHandle,
    val accountProvider: AccountProvider,
    val quabedorService: QuabedorServiceV2,
    val repository: EntityDAOImpl,
    val dataStore: WidgetTemplateLoader,
    val moshi: Moshi,
    val timeProvider: EntityTimeStore
) : AndroidViewModel(application) {

    /**
     * These are lazy, so the overridable reads run on first use rather than while the base
     * constructor runs, when subclass properties are not yet initialised.
     */
    val entityGuid: Lazy<String> = lazy { EntityGuidProvider(this, state)() }
    var entity: DetailScreenConfig? = null
    var selectedInstanceId: String? = null
    var selectedIndex: Int = 0
    /**
     * Unlike the lazy values, the time is read once, at construction.
     */
    var time = readTimeArg(state)
    private val currentFilterValue by lazy { CurrentFilterProvider(this, state)() }
    val subTitle: Lazy<String?> = lazy { SubTitleProvider(this, state)() }
    val uiState: MutableState<ApmEntityDatabasesUiState> by lazy { UiStateProvider(this, state)() }
    private val topBarData by lazy { TopBarStateProvider(this)() }

    open fun getDefaultSubTitle(): String = ""

    open fun getDefaultTitle(): String = ""

    open fun getDefaultFilter(): String = ""

    abstract fun getTimeWindow(): ProductFeatures

    /**
     * Reads the pill (its filter) argument.
     */
    abstract fun readEntityGuid(handle: SavedStateHandle): String

    /**
     * Reads the entity guid argument.
     */
    abstract fun readGuidArg(handle: SavedStateHandle): String

    abstract fun toEntityModel(entity: Entity.SummaryMetricEntity): DetailScreenConfig?

    fun getTopBarState(): MutableState<AlertableEntityTopBarData> {
        return topBarData
    }

    fun readTimeArg(handle: SavedStateHandle): NRTime {
        // A missing "time_arg" and an empty one are treated alike: both fall back to
        // timeProvider's current time.
        val timeArg = handle.get<String>("time_arg").orEmpty()
        if (timeArg.isEmpty()) {
            return timeProvider.currentTime()
        }

        return StringTable.fromJson(NRTime::class.java, timeArg)
    }

    fun getCurrentFilter(): String = currentFilterValue

    open fun getEntityName(): String = entity?.getChartTemplate() ?: ""

    fun loadChartData() {
        val e = entity ?: return
        // Loading only starts from NotLoadedState.PRIMARY. Switching to ChartsLoadingState before launching
        // makes repeated calls return early while a load is running.
        if (uiState.value.chartLoadingState != NotLoadedState.PRIMARY) {
            return
        }

        uiState.value = uiState.value.copy(chartLoadingState = ChartsLoadingState.INSTANCE)

        viewModelScope.launch(Dispatchers.IO) {
            LoadChartDataJob(this@PillDetailViewModel, e).run()
        }
    }

    fun loadInstancesData() {
        val e = entity ?: return
        // Same guard as the chart: SECONDARY starts a load, and InstancesLoadingState marks it as running.
        if (uiState.value.instanceLoadingState != NotLoadedState.SECONDARY) {
            return
        }
        // Entities without a traces query never load instances, and their state is left at
        // SECONDARY.
        if (e.getTracesQuery() == null) {
            return
        }

        uiState.value = uiState.value.copy(instanceLoadingState = InstancesLoadingState.INSTANCE)

        viewModelScope.launch(Dispatchers.IO) {
            // selectedInstanceId is read when the job runs, not when it is launched.
            LoadInstancesDataJob(e, this@PillDetailViewModel).run()
        }
    }

    fun selectInstance(instanceId: String) {
        if (entity == null) {
            return
        }
        // Instance selection is ignored while the current tab is disabled. Otherwise the state is
        // forced back to SECONDARY so that the load guard passes.
        if (entity?.isTabEnabled(selectedIndex) == false) {
            return
        }

        selectedInstanceId = instanceId
        uiState.value = uiState.value.copy(instanceLoadingState = NotLoadedState.SECONDARY)
        loadInstancesData()
    }

    /**
     * When: Selecting a tab
     * Proc: 1) check current entity
     *       2) read selected tab disposition
     *       3) check if need to reload chart data or instances data
     *       4) call prep methods
     */
    fun selectTab(tabIndex: Int) {
        entity?.also { e ->
            // validate state
            val tabCount = e.getTabs().size
            // Out-of-range indexes change nothing: selectedIndex, analytics and loads all stay as
            // they were. A null entity also does nothing.
            if (tabIndex < 0 || tabIndex >= tabCount) {
                return
            }

            // state "transitions"
            selectedIndex = tabIndex

            recordAnalytics(tabIndex)

            // read current state of tab data requests
            val state = uiState.value
            // determine which kind of data needs to be loaded for the current tab
            when {
                // the chart is on the first tab when the entity has charts, else on the second
                tabIndex == 0 && e.hasCharts() || tabIndex == 1 && !e.hasCharts() -> {
                    // The state must be set to PRIMARY first, because loadChartData returns unless
                    // it finds PRIMARY.
                    uiState.value = state.copy(chartLoadingState = NotLoadedState.PRIMARY)
                    loadChartData()
                }

                // A disabled non-chart tab only updates selectedIndex.
                e.isTabEnabled(tabIndex) -> {
                    uiState.value = state.copy(instanceLoadingState = NotLoadedState.SECONDARY)
                    loadInstancesData()
                }

                else -> {}
            }
        }
    }

    /**
     * WHEN: Sending analytics for the selected tab's title
     * PROC: Check for the entity's chart config and the tab's title, record them if both are found
     */
    fun recordAnalytics(tabIndex: Int) {
        // Nothing is recorded unless there is a chart config and the index has a tab title.
        val chartConfig = entity?.getChartConfig() ?: return
        val tabName = entity?.getTabs()?.getOrNull(tabIndex) ?: return
        viewModelScope.launch {
            RecordAnalyticsJob(chartConfig, tabName).run()
        }
    }

    /**
     * The two jobs are launched independently with no ordering between them: the time collector
     * runs on viewModelScope's default dispatcher, while the entity bar load runs on IO. The load
     * is dispatched through the main thread, so it starts once the subclass is built: its
     * getTimeWindow may read a subclass property.
     */
    init {
        // Parallel Launches for data tasks
        viewModelScope.launch {
            TimeCollector(this@PillDetailViewModel).run()
        }.also {
            viewModelScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) { LoadEntityBarDataJob(this@PillDetailViewModel).run() }
            }
        }
    }
}
