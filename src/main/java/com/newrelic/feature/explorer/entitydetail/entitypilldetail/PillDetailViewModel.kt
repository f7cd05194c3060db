package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.feature.timepicker.EntityTimeStore
import com.squareup.moshi.Moshi
import datasource.DataRepository
import app.features.ProductFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.errors.model.AlertableEntityTopBarData
import app.errors.model.DetailScreenConfig
import app.state2.ApmEntityDatabasesUiState
import app.state2.DismissAction
import app.state2.IdleState
import app.state2.RetryAction
import entity.templates.WidgetTemplateLoader
import util.deserialize

/**
 * Subclasses supply the entity guid, the subtitle argument, the time window and the entity
 * mapping. Title, subtitle and filter default to empty strings.
 */
abstract class PillDetailViewModel(
    application: Application,
    state: SavedStateHandle,
    protected val accountProvider: AccountProvider,
    protected val quabedorService: QuabedorServiceV2,
    protected val repository: DataRepository,
    protected val dataStore: WidgetTemplateLoader,
    protected val moshi: Moshi,
    protected val timeProvider: EntityTimeStore
) : AndroidViewModel(application) {

    /**
     * These are lazy, so the overridable reads run on first use rather than while the base
     * constructor runs, when subclass properties are not yet initialised.
     */
    private val entityGuid by lazy { readEntityGuid(state) }
    var entity: DetailScreenConfig? = null
    private var selectedInstanceId: String? = null
    private var selectedIndex: Int = 0
    /**
     * Unlike the lazy values, the time is read once, at construction.
     */
    private var time = readTimeArg(state)
    private val currentFilter by lazy { getDefaultFilter() }
    private val subTitle by lazy { readSubTitleArg(state) ?: getDefaultSubTitle() }
    private val uiState by lazy { mutableStateOf(ApmEntityDatabasesUiState()) }
    private val topBarState by lazy {
        mutableStateOf(
            AlertableEntityTopBarData(
                title = getDefaultTitle(),
                subTitle = subTitle
            )
        )
    }

    open fun getDefaultSubTitle(): String = ""

    open fun getDefaultTitle(): String = ""

    open fun getDefaultFilter(): String = ""

    protected abstract fun getTimeWindow(): ProductFeatures

    protected abstract fun readEntityGuid(handle: SavedStateHandle): String

    protected abstract fun readSubTitleArg(handle: SavedStateHandle): String?

    protected abstract fun toEntityModel(summary: Entity.SummaryMetricEntity): DetailScreenConfig?

    fun getTopBarState(): MutableState<AlertableEntityTopBarData> {
        return topBarState
    }

    private fun readTimeArg(handle: SavedStateHandle): NRTime {
        // A missing "time_arg" and an empty one are treated alike: both fall back to
        // timeProvider's current time.
        val timeArg = handle.get<String>("time_arg").orEmpty()
        if (timeArg.isEmpty()) {
            return timeProvider.currentTime()
        }

        return deserialize(NRTime::class.java, timeArg)
    }

    fun getCurrentFilter(): String = currentFilter

    fun getUiState(): MutableState<ApmEntityDatabasesUiState> = uiState

    open fun getEntityName(): String = entity?.getChartTemplate() ?: ""

    private fun loadChartData() {
        val e = entity ?: return
        // Loading only starts from RetryAction.PRIMARY. Switching to IdleState before launching
        // makes repeated calls return early while a load is running.
        if (uiState.value.chartLoadState != RetryAction.PRIMARY) {
            return
        }

        uiState.value = uiState.value.copy(chartLoadState = IdleState)

        viewModelScope.launch(Dispatchers.IO) {
            val t = time
            val f = currentFilter
            val eId = entityGuid
            // If an input is null, the chart state becomes an ErrorState and no load is attempted.
            if (t == null || f == null || eId == null) {
                uiState.value =
                    uiState.value.copy(chartLoadState = ErrorState("Necessary data has not been set yet for data load."))
                return@launch
            }


            uiState.value = uiState.value.loadChart(
                entity = e,
                time = t,
                timeWindow = getTimeWindow(),
                filter = f,
                accountId = accountProvider.getEntityAccountId(EntityGuid(EntityId(eId)))
            )
        }
    }

    private fun loadInstancesData() {
        val e = entity ?: return
        // Same guard as the chart: SECONDARY starts a load, and DismissAction marks it as running.
        if (uiState.value.instancesLoadState != RetryAction.SECONDARY) {
            return
        }
        // Entities without a traces query never load instances, and their state is left at
        // SECONDARY.
        if (e.getTracesQuery() == null) {
            return
        }

        uiState.value = uiState.value.copy(instancesLoadState = DismissAction)

        viewModelScope.launch(Dispatchers.IO) {
            // selectedInstanceId is read when the coroutine runs, not when it is launched. A null
            // id is passed through unchanged.
            val i = selectedInstanceId
            val t = time
            val f = currentFilter
            if (t == null || f == null) {
                uiState.value = uiState.value.copy(
                    instancesLoadState = ErrorState(
                        "Necessary data has not been set yet for data load."
                    )
                )
                return@launch
            }

            uiState.value = uiState.value.loadTraceTabData(
                entity = e,
                selectedInstanceId = i,
                time = t,
                timeWindow = getTimeWindow(),
                filter = f
            )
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
        uiState.value = uiState.value.copy(instancesLoadState = RetryAction.SECONDARY)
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
                // the chart is on the first tab or, when the entity says otherwise, on the second
                tabIndex == 0 && e.isChartTabFirst() || tabIndex == 1 && !e.isChartTabFirst() -> {
                    // The state must be set to PRIMARY first, because loadChartData returns unless
                    // it finds PRIMARY.
                    uiState.value = state.copy(chartLoadState = RetryAction.PRIMARY)
                    loadChartData()
                }

                // A disabled non-chart tab only updates selectedIndex.
                e.isTabEnabled(tabIndex) -> {
                    uiState.value = state.copy(instancesLoadState = RetryAction.SECONDARY)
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
    private fun recordAnalytics(tabIndex: Int) {
        // Nothing is recorded unless there is a chart config and the index has a tab title.
        val chartConfig = entity?.getChartConfig() ?: return
        val entityName = entity?.getTabs()?.getOrNull(tabIndex) ?: return
        viewModelScope.launch {
            recordAnalyticsTask(chartConfig, entityName)
        }
    }

    /**
     * The two loads are launched independently with no ordering between them. initialLoad runs on
     * viewModelScope's default dispatcher, while loadEntityBarData runs on IO.
     */
    init {
        // Parallel Launches for data tasks
        viewModelScope.launch {
            initialLoad(this@PillDetailViewModel)
        }.also {
            viewModelScope.launch(Dispatchers.IO) {
                loadEntityBarData(this@PillDetailViewModel)
            }
        }
    }
}
