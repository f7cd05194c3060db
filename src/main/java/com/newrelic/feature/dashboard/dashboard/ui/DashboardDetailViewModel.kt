/*
 * Loads a dashboard by the guid in saved state and exposes it to Compose as a UI state that moves
 * from Loading to DataLoaded or LoadFailed. The first read of uiState fetches the dashboard,
 * builds option and selection maps for its template variables, and writes them into the shared
 * MapStateHolder. A variable change, passed to getDataOnVariableChange, fetches again and
 * substitutes the chosen values into every widget's NRQL queries. Time picks from EntityTimeStore
 * are folded into the current state, and onCleared empties the query filter store.
 */
package com.newrelic.feature.dashboard.dashboard.ui

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.dashboard.Loading
import app.dashboard.DashboardDetailUiState
import app.dashboard.DataLoaded
import app.dashboard.LoadFailed
import app.galvedor.filter3.MapStateHolder
import app.galvedor.filter3.QueryTextStore
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.request.CdsDashboardVariablesQueryV3
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.mapping.NrqlQueryBuilder
import com.newrelic.data.dashboard.query.DetailedDashboardQuery
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Variable
import dao.DashboardDAO
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.AnalyticsTracker

class DashboardDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val filters: QueryTextStore,
    val dashboardState: MapStateHolder,
    private val dashboardDao: DashboardDAO,
    val accountProvider: AccountProvider,
    val shareLinkProvider: ShareLinkProvider,
    private val timePicker: EntityTimeStore
) : AndroidViewModel(application) {

    /**
     * checkNotNull throws IllegalStateException when "guid_arg" is absent, so this view model
     * can't be built without a guid.
     */
    val guid: String = checkNotNull(savedStateHandle.get<String>("guid_arg"))

    /**
     * Starts from the time passed in saved state, or the default when it is missing; later time
     * picks overwrite it, and each DataLoaded built afterwards uses the latest value.
     */
    private var time: NRTime =
        NRTime.fromJsonOrDefault(savedStateHandle.get<String>("time_arg"))

    /**
     * Nothing loads until uiState is first read; that read starts the fetch below. The state
     * starts as Loading and uses neverEqualPolicy, so every assignment notifies
     * observers even when the new value equals the old one.
     */
    val uiState: MutableState<DashboardDetailUiState> by lazy {

        // The coroutine runs on IO; its writes to uiState go through the lazy delegate, which by
        // Kotlin's synchronized lazy waits until this initializer has returned the Loading state
        // below.
        viewModelScope.launch(Dispatchers.IO) {

            // With no current account the coroutine ends here and the state stays Loading.
            val account = accountProvider.getCurrentAccount() ?: return@launch

            dashboardDao.getDashboardDetailEntity(account.id, guid).let { data ->

                if (data.isFailure) {
                    // There is no early return here; on failure getOrNull() is null, so the block
                    // below is skipped and LoadFailed stays.
                    uiState.value = LoadFailed.INSTANCE
                }

                data.getOrNull()?.let { dashboardEntity ->


                    withContext(Dispatchers.Main) {

                        // Set to true only when the dashboard has a non-empty variable list; it
                        // becomes hasVariables in DataLoaded.
                        var isTemplateEmpty = false
                        // Both maps are keyed by the variable object; selectedVariables holds the
                        // chosen values and variableOptions the values offered for choice.
                        val selectedVariables = mutableMapOf<Variable, List<Any?>>()
                        val variableOptions = mutableMapOf<Variable, List<Any?>>()


                        dashboardEntity.variables?.also { variables ->

                            if(variables.isNotEmpty()) {
                                isTemplateEmpty = true

                                // Each variable's defaults are the string values of its
                                // defaultValues, or an empty list when it has none.
                                variables.forEach { variable ->


                                    variable.defaultValues?.map { it.value.string }.also {

                                        selectedVariables[variable] = it ?: emptyList()

                                        // A STRING variable offers exactly its defaults as
                                        // options.
                                        if (variable.type == "STRING") {
                                            variableOptions[variable] = it ?: emptyList()
                                        }


                                        // An ENUM variable offers the values of its items.
                                        if (variable.type == "ENUM") {
                                            variableOptions.put(
                                                variable,
                                                variable.items?.map { it.value } ?: emptyList()
                                            )
                                        }

                                        // A variable with an NRQL query fetches its options; a
                                        // failure is only logged, and the options map keeps
                                        // whatever was set above.
                                        variable.nrqlQuery?.query?.also {
                                            dashboardDao.getOptionsForDashboardVariable(
                                                account.id,
                                                guid,
                                                it
                                            ).onFailure {
                                                NRLogger.logError(TAG, it)
                                            }.onSuccess { response ->

                                                if (variable.type == "NRQL") {
                                                    ((response as List<*>).getOrNull(0) as CdsDashboardVariablesQueryV3.Response?)?.series?.getOrNull(
                                                        0
                                                    )?.data?.map {
                                                        // Options come from the first response's first
                                                        // series: each data row gives its element at index
                                                        // 1, so a row [ts, "prod"] yields "prod" and a
                                                        // shorter row yields null; any missing level gives
                                                        // an empty list.
                                                        it.getOrNull(1)
                                                    }.also { response ->
                                                        variableOptions[variable] =
                                                            response ?: emptyList()

                                                    }
                                                }
                                            }
                                        }

                                        // Multi-selection puts "*" first, after the options are
                                        // filled: [a, b] becomes ["*", a, b]; a variable with no
                                        // options entry gets an empty list.
                                        if (variable.isMultiSelection == true) {
                                            variableOptions[variable] = variableOptions[variable]?.toMutableList()?.also {
                                                it.add(0, "*")
                                            }?.toList() ?: emptyList()
                                        }

                                        // A default containing "*" selects the whole option list;
                                        // with multi-selection that list also starts with "*".
                                        if ( it?.contains("*") == true) {

                                            selectedVariables[variable] =
                                                variableOptions[variable] ?: emptyList()
                                        }
                                    }

                                }

                                // Options go to filterMap and the selection through
                                // setFilterValue, and the selection is then read back from the
                                // holder.
                                dashboardState.filterMap.value = variableOptions
                                dashboardState.setFilterValue(selectedVariables)

                                updateDashboardDataWithDefaultValues(
                                    dashboardEntity,
                                    dashboardState.getFilterValue() as Map<Variable, List<Any?>>
                                )
                            }
                        }

                        //called for initial screen load
                        if (guid != dashboardEntity.guid) {
                            // the guid belongs to a page of the dashboard, open that page (-1 if not found)
                            dashboardEntity.pages?.indexOfFirst { it.guid == guid }
                                .let {
                                    uiState.value = DataLoaded(
                                        dashboard = dashboardEntity,
                                        time = time,
                                        initialPage = it,
                                        hasVariables = isTemplateEmpty
                                    )
                                }

                        } else {
                            // The guid names the dashboard itself, so no page is preselected.
                            uiState.value = DataLoaded(
                                dashboard = dashboardEntity,
                                time = time,
                                initialPage = null,
                                hasVariables = isTemplateEmpty
                            )
                        }

                    }
                }
            }
        }

        // This is the value the lazy delegate stores; the launched fetch replaces it later.
        mutableStateOf<DashboardDetailUiState>(Loading.INSTANCE, neverEqualPolicy())
    }


    init {

        viewModelScope.launch {
            // Each picked time is saved for later loads; reading uiState here also starts the lazy
            // fetch if nothing has read it yet.
            timePicker.initBlockSubscribeForTimeChanges { timePicked ->
                time = timePicked
                // A loaded dashboard keeps its data and only takes the new time. Any other state
                // is replaced by LoadFailed.
                uiState.value = when (val value = uiState.value) {
                    is DataLoaded -> value.copy(time = timePicked)
                    else -> LoadFailed.INSTANCE
                }
            }
        }

        viewModelScope.launch {


            // Both maps in the injected holder are emptied before collecting, so entries already
            // in the holder are dropped before this dashboard's own values arrive.
            dashboardState.filterMap.value = emptyMap<Any?, Any?>()
            dashboardState.filterState.value = emptyMap<Any?, Any?>()

            // collect suspends for the life of viewModelScope; each value emitted by
            // filterStateCopy goes to the collector, which is given this view model.
            dashboardState.filterStateCopy.collect(
                DashboardDetailVariableCollector(
                    this@DashboardDetailViewModel
                )
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Records the dashboard detail event once per view model, off the main thread.
            AnalyticsTracker.recordEvent(AnalyticsEvents.DASHBOARD_DETAIL)
        }
    }


    /**
     * Returns a copy of the dashboard whose pages each carry widgets rewritten by widget(); when
     * pages is null the copy also has null pages.
     */
    private fun updateDashboardDataWithDefaultValues(
        dashboardData: DetailedDashboardQuery.Response.Data.Actor.Entity,
        variableMap: Map<Variable, List<Any?>>
    ): DetailedDashboardQuery.Response.Data.Actor.Entity {
        var resp = dashboardData
        val pages = dashboardData.pages?.let { pages ->
            pages.map { page ->
                val widgets = page.widgets.mapIndexed { _, widget ->
                    when(widget) {
                        else -> {
                            widget(widget, variableMap)
                        }
                    }
                }
                page.copy(
                    widgets = widgets
                )
            }
        }

        return resp.copy(
            pages = pages
        )
    }

    /**
     * Rewrites every NRQL query in the widget's rawConfiguration with the given variable values
     * and returns a copy of the widget carrying the new configuration.
     */
    private fun widget(
        widget: Entity.Pages.Widget,
        variableMap: Map<Variable, List<Any?>>): Entity.Pages.Widget {
        var updatedWidget = widget
        val widgetConfiguration = widget.rawConfiguration
        val nrqlQueries =
            widgetConfiguration?.get("nrqlQueries") as List<Map<String, Any?>>?
        if (widgetConfiguration != null && nrqlQueries != null) {
            // Each query entry is handled by its index j, so the updated text goes back to the
            // same slot.
            for (j in nrqlQueries.indices) {
                // An entry without a string query is treated as the empty query.
                val originalQuery = nrqlQueries[j]["query"] as String? ?: ""
                var updatedQuery = originalQuery
                // Variables are applied one after another: with two variables, the query first
                // passes through the builder for the first and that output passes through for the
                // second.
                for ((variable, listOfValues) in variableMap) {
                    updatedQuery =
                        NrqlQueryBuilder.createNrqlForTemplateVariables(
                            updatedQuery,
                            variable.name,
                            listOfValues,
                            variable.replacementStrategy
                        )
                }
                // copy the configuration map and write the updated query into its query list
                val mutableWidgetConfig = widgetConfiguration.toMutableMap().also {
                    // toMutableMap copies only the top-level map, so this list and its maps are
                    // the same objects held in widget.rawConfiguration.
                    val queries = it["nrqlQueries"] as? MutableList<MutableMap<String, Any?>?>
                    queries?.get(j)?.set("query", updatedQuery)
                    it["nrqlQueries"] = queries
                }

                // Each pass copies from the widget passed in, so the returned widget carries the
                // map built in the last pass.
                updatedWidget = widget.copy(
                    rawConfiguration = mutableWidgetConfig
                )

            }
        }
        // Without a configuration or an nrqlQueries list, the widget comes back unchanged.
        return updatedWidget
    }


    /**
     * The page the user has on screen; the share link opens that page. Null until a page is picked.
     */
    private var selectedPage: String? = null

    /**
     * Only records the page; getShareIntent reads it when the user shares.
     */
    suspend fun selectPage(pageGuid: String) {
        selectedPage = pageGuid
    }

    /**
     * The share intent for this dashboard (the link names the dashboard by this view model's guid),
     * opened on the selected page, else on [pageGuid].
     */
    suspend fun getShareIntent(loadedGuid: String?, pageGuid: String): Any? =
        shareLinkProvider.buildShareIntent(ShareIntentAction(this, selectedPage ?: pageGuid))

    /**
     * Removes one filter under the given id from the query filter store, on viewModelScope.
     */
    fun removeFilter(
        id : String,
        filterToRemove: NrqlFilter
    ){
        viewModelScope.launch {
            filters.removeSingleFilter(id, filterToRemove)
        }
    }

    /**
     * The reload started by the most recent variable change; null until the first change.
     */
    private var variableChangeJob: Job? = null


    /**
     * The dashboard is fetched again and the given selection is applied instead of the defaults.
     * hasVariables is always true on this path.
     */
    fun getDataOnVariableChange(selectedVariables: Map<Variable, List<Any?>>) {
        // A reload still running for an earlier selection is cancelled before the new one starts.
        variableChangeJob?.cancel()
        variableChangeJob = viewModelScope.launch(Dispatchers.IO) {

            // With no current account the reload ends without changing the state.
            val account = accountProvider.getCurrentAccount() ?: return@launch
            dashboardDao.getDashboardDetailEntity(account.id, guid).let { data ->

                if (data.isFailure) {
                    uiState.value = LoadFailed.INSTANCE
                }

                data.getOrNull()?.let { dashboardEntity ->
                    withContext(Dispatchers.Main) {
                        // The selection is applied only when the fetched dashboard has variables;
                        // otherwise it is shown as fetched.
                        val finalDashboardData =
                            if (!dashboardEntity.variables.isNullOrEmpty()) {
                                updateDashboardDataWithDefaultValues(
                                    dashboardEntity,
                                    selectedVariables
                                )
                            } else {
                                dashboardEntity
                            }
                        if (guid != finalDashboardData.guid) {
                            // the guid belongs to a page of the dashboard, open that page (-1 if not found)
                            finalDashboardData.pages?.indexOfFirst { it.guid == guid }
                                .let {
                                    uiState.value = DataLoaded(
                                        dashboard = finalDashboardData,
                                        time = time,
                                        initialPage = it,
                                        hasVariables = true
                                    )
                                }

                        } else {
                            // As on the first load, a guid equal to the dashboard's own guid opens
                            // with no page preselected.
                            uiState.value = DataLoaded(
                                dashboard = finalDashboardData,
                                time = time,
                                initialPage = null,
                                hasVariables = true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing the filter store runs on a new main-thread scope, since viewModelScope is cancelled
     * when the view model is cleared; Main.immediate runs it at once when already on the main
     * thread.
     */
    override fun onCleared() {
        CoroutineScope(Dispatchers.Main.immediate).launch {
            filters.clearAllFilters()
        }
        super.onCleared()
    }


}
