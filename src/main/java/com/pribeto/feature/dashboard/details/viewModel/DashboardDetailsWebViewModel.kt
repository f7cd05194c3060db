/*
 * Loads one dashboard's raw details JSON by the entity guid from saved state, rewrites every
 * widget's NRQL queries, and publishes the result as DashboardState. The rewrite happens in two
 * passes: variable placeholders are replaced with chosen or default values, then each page's
 * stored filters are wrapped into the WHERE clause. Per-widget chart data is fetched separately
 * and stored in a map keyed by widget id. Each result is also emitted on a shared flow for the
 * page bridge. Variable changes, filter applies and filter removals all clear that map and refetch
 * the dashboard, while time changes only update the time used by later chart and share requests.
 * Share intents and a selected widget's JSON are exposed as state flows that the UI reads and
 * resets.
 */
package com.pribeto.feature.dashboard.details.viewModel

import analytics.reporting.ReportingPair
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.ScreenNames
import com.newrelic.analyticslib.WorkflowNames
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilterStore
import com.newrelic.domain.dashboard.usecase.NrqlVariableOptionsLoader
import com.newrelic.feature.timepicker.EntityTimeStore
import com.pribeto.basemodels.cds.NrqlVizTypeDecider
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.dashboard.DashboardWidget
import com.pribeto.corecommon.NRPermalinkType
import com.pribeto.domain.dashboard.usecase.DashboardUseCases
import com.pribeto.domain.link.usecase.GetShareDetailHurlStateUseCase
import com.pribeto.domaincds.usecase.GetChartDataRawResponseUseCase
import com.pribeto.feature.dashboard.details.bridge.WidgetRequest
import com.pribeto.feature.dashboard.details.variables.DashboardVariable
import com.pribeto.feature.dashboard.details.variables.VariableType
import app.variable.VariableDataStore
import app.link.LinkSourceHolder
import preferences.DashboardPreferences
import prefs.store.PreferencesStore
import dashboardstate.DashboardErrorState
import dashboardstate.DashboardLoaded
import dashboardstate.DashboardLoading
import dashboardstate.DashboardState
import dashboardstate.WidgetData
import dashboardstate.WidgetDataError
import dashboardstate.WidgetDataLoaded
import nrql.parse.NrqlFilterParser
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import com.pribeto.feature.dashboard.details.bridge.WidgetResponseItem
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.text.Regex
import kotlin.text.RegexOption
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * Several PreferencesStore instances serve different roles. dataPreferences supplies the login
 * token, platformSource the enabled flag used as the EU switch, userSource the name used as the
 * region, and accountSource the entity-guid value used as a last-resort account id.
 */
class DashboardDetailsWebViewModel(
    savedStateHandle: SavedStateHandle,
    private val detailsUseCase: DashboardUseCases,
    private val chartDataUseCase: GetChartDataRawResponseUseCase,
    private val dashboardUseCase: NrqlVariableOptionsLoader,
    val filterStore: NrqlFilterStore,
    private val timePicker: EntityTimeStore,
    private val linkUseCase: GetShareDetailHurlStateUseCase,
    private val accountProvider: VariableDataStore,
    private val preferenceStore: DashboardPreferences,
    private val dataPreferences: PreferencesStore,
    private val platformSource: PreferencesStore,
    private val userSource: PreferencesStore,
    private val accountSource: PreferencesStore,
    private val linkRepository: LinkSourceHolder,
    private val analyticsTracker: ReportingPair,
    private val filterParser: NrqlFilterParser
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the key is absent, so construction fails
     * without a guid; every details and chart request uses this value.
     */
    private val entityGuid: String = checkNotNull(savedStateHandle["entityGuid"])

    /**
     * Starts as DashboardLoading and moves to DashboardLoaded or DashboardErrorState only inside
     * fetchDashboardDetails.
     */
    private val _dashboardState = MutableStateFlow<DashboardState>(DashboardLoading)
    val dashboardState = _dashboardState.asStateFlow()

    private val _currentUserId = MutableStateFlow<String?>(null)
    val currentUserId = _currentUserId.asStateFlow()

    /**
     * The map is replaced with a fresh copy on every change, so collectors see a new value each
     * time; keys are widget ids.
     */
    private val _widgetData = MutableStateFlow<Map<String, WidgetData>>(emptyMap())
    val widgetData = _widgetData.asStateFlow()

    /**
     * Written by the time-picker subscription and read when fetching chart data and when building
     * share links.
     */
    private val _time = MutableStateFlow(NRTime.ENTITY_DETAIL_DEFAULT_TIME)
    val timeState = _time.asStateFlow()

    /**
     * Reset to null by setDashboardJson when the held id changes to a different non-null one, and
     * set by each time-picker update.
     */
    private var selectedTime: NRTime? = null
    /**
     * Holds the "id" read from the last JSON passed to setDashboardJson; updateWidgetJson compares
     * it with widget ids.
     */
    private var selectedPageId: String? = null
    private var currentScreen: ScreenNames = ScreenNames.DASHBOARD_SUMMARY
    /**
     * Set when a share intent is built; the UI resets it through clearShareIntent.
     */
    private val _shareIntent = MutableStateFlow<Intent?>(null)
    val shareIntent = _shareIntent.asStateFlow()

    /**
     * True while a share intent is being built, and set back to false on each exit path of the
     * share builders.
     */
    private val _isLoading = MutableStateFlow(false)
    val loading = _isLoading.asStateFlow()

    /**
     * Holds the raw string from setDashboardJson until updateWidgetJson replaces it with a widget
     * copy that may carry chart data.
     */
    private val _widgetJson = MutableStateFlow<String?>(null)
    val widgetJson = _widgetJson.asStateFlow()

    /**
     * Holds the raw filter text with its integer exactly as last passed to updateAppliedFilters;
     * it starts as an empty string and zero.
     */
    private val _appliedFilters = MutableStateFlow(Pair("", 0))
    val appliedFilters = _appliedFilters.asStateFlow()

    private val _selectedPageGuid = MutableStateFlow<String?>(null)
    /** The page the summary shows; the bridge extracts this page's widgets. */
    val selectedPageGuid = _selectedPageGuid.asStateFlow()

    /** The loaded dashboard's details JSON, null while none is loaded. */
    val dashboardDetailsState = dashboardState.map { (it as? DashboardLoaded)?.json }

    /**
     * With no replay, values emitted while nothing collects are lost; the extra buffer of 64 lets
     * tryEmit succeed without suspending while slow collectors catch up.
     */
    private val _chartDataState = MutableSharedFlow<WidgetResponseItem?>(extraBufferCapacity = 64)
    /** Each widget's chart data as it arrives, for the bridge to hand to the page. */
    val chartDataState = _chartDataState

    /**
     * Set true after a successful details load and reset to false whenever the time picker reports
     * a new time.
     */
    private var hasLoaded = false

    /**
     * Reads the current filter map once, deep-copies the input and rewrites only the copy, so the
     * caller's object is never changed. Pages without a guid, without filters or without widgets
     * are skipped. Any exception returns the original, unfiltered JSON.
     */
    private suspend fun applyFiltersToDashboardJson(json: com.google.gson.JsonObject): com.google.gson.JsonObject {
        try {
            // first() takes a single snapshot, so later filter changes take effect only through
            // another fetch, which updateAppliedFilters and removeFilter start.
            val allFilters = filterStore.filterFlow.first()
            val clone = json.deepCopy()

            val pagesArray = clone.getAsJsonObject("data")
                ?.getAsJsonObject("actor")
                ?.getAsJsonObject("entity")
                ?.getAsJsonArray("pages")

            if (pagesArray != null) {
                for (pageElem in pagesArray) {
                    val pageObj = pageElem.asJsonObject
                    val pageId = pageObj.get("guid")?.asString
                    val widgetsArray = pageObj.getAsJsonArray("widgets")
                    // Filters are keyed by page guid. A page "p1" with two stored filters gets
                    // both of them, while a page missing from the map gets an empty list and is
                    // skipped.
                    val filters = if (pageId != null) allFilters[pageId] ?: emptyList() else emptyList()
                    if (filters.isEmpty() || widgetsArray == null) continue

                    for (widgetElem in widgetsArray) {
                        val raw = widgetElem.asJsonObject.getAsJsonObject("rawConfiguration") ?: continue
                        val nrqlArray = raw.getAsJsonArray("nrqlQueries") ?: continue
                        for (nrqlElem in nrqlArray) {
                            val nrqlObj = nrqlElem.asJsonObject
                            // A missing query becomes "", and with one filter x the appended
                            // result is " WHERE ( x ) ".
                            val originalQuery = nrqlObj.get("query")?.asString ?: ""
                            val modifiedQuery = appendFilterClause(originalQuery, filters)
                            nrqlObj.addProperty("query", modifiedQuery)
                        }
                    }
                }
            }
            return clone
        } catch (e: Exception) {
            e.printStackTrace()
            return json
        }
    }

    /**
     * Wraps all filter summaries in one parenthesised group joined by AND. Only the first WHERE
     * followed by whitespace is rewritten. With summaries "host='x'" and "code=200", "SELECT
     * count(*) FROM T WHERE a=1" becomes "SELECT count(*) FROM T WHERE ( host='x' AND code=200 )
     * AND ( a=1 )"; the existing condition, up to the next clause keyword or an unmatched ")", is
     * parenthesised, so a WHERE inside a function such as filter() keeps its parentheses. A
     * query with no WHERE gets " WHERE ( host='x' AND code=200 ) " appended at its end.
     */
    private fun appendFilterClause(query: String, filters: List<NrqlFilter>): String {
        if (filters.isEmpty()) return query
        val whereClause = filters.map { it.filterSummary }.joinToString(" AND ")
        return if (query.contains("WHERE", ignoreCase = true)) {
            // Group 1 keeps WHERE and its whitespace. Group 2 lazily takes plain characters,
            // quoted strings and parenthesised groups up to two levels deep. The lookahead ends
            // the condition before a clause keyword, a closing parenthesis or the end of the text.
            val regex = Regex(
                "(WHERE\\s+)((?:[^()']|'[^']*'|\\((?:[^()']|'[^']*'|\\([^()]*\\))*\\))+?)" +
                    "(?=\\s+(?:FACET|SINCE|UNTIL|LIMIT|OFFSET|ORDER|TIMESERIES|COMPARE|EXTRAPOLATE|SLIDE|WITH)\\b|\\s*\\)|\\s*$)",
                setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
            )
            val replacement = "$1( $whereClause ) AND ( $2 )"
            // When the regex finds no match, replaceFirst returns the query unchanged, so no
            // filter is added.
            regex.replaceFirst(query, replacement)
        } else {
            "$query WHERE ( $whereClause ) "
        }
    }

    /**
     * Builds DashboardVariable models from the entity's "variables" array. An entry without a name
     * is skipped, and an entry that throws while being read is logged and skipped while the rest
     * are kept. A missing or unreadable array yields an empty list.
     */
    private fun parseVariables(json: com.google.gson.JsonObject): List<DashboardVariable> {
        val variablesArray = try {
            json.getAsJsonObject("data")
                ?.getAsJsonObject("actor")
                ?.getAsJsonObject("entity")
                ?.getAsJsonArray("variables")
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        } ?: return emptyList()
        val result = mutableListOf<DashboardVariable>()
        for (elem in variablesArray) {
            try {
                val obj = elem.asJsonObject
                val name = obj.get("name")?.asString ?: continue
                val typeStr = obj.get("type")?.asString ?: "STRING"
                // Only "ENUM" and "NRQL" are recognised; any other value, or a missing type,
                // becomes STRING.
                val type = when (typeStr) {
                    "ENUM" -> VariableType.ENUM
                    "NRQL" -> VariableType.NRQL
                    else -> VariableType.STRING
                }
                val isMulti = obj.get("isMultiSelection")?.asBoolean ?: false
                val defaultValues = mutableListOf<String>()
                val defaultArray = obj.getAsJsonArray("defaultValues")
                if (defaultArray != null) {
                    for (dv in defaultArray) {
                        val dvObj = dv.asJsonObject
                        // Only the "string" field of each default's "value" object is read, and
                        // defaults without it are dropped.
                        val valueObj = dvObj.getAsJsonObject("value")
                        val dvString = valueObj?.get("string")?.asString
                        if (dvString != null) defaultValues.add(dvString)
                    }
                }
                // Returns null both for non-ENUM types and for an ENUM without "items"; an ENUM
                // whose items have no values yields an empty list instead.
                val enumItems = if (type == VariableType.ENUM) {
                    val itemsArray = obj.getAsJsonArray("items")
                    if (itemsArray != null) {
                        val list = mutableListOf<String>()
                        for (itemElem in itemsArray) {
                            val itemObj = itemElem.asJsonObject
                            val value = itemObj.get("value")?.asString
                            if (value != null) list.add(value)
                        }
                        list
                    } else null
                } else null
                val nrqlQuery = if (type == VariableType.NRQL) {
                    val nrqlObj = obj.getAsJsonObject("nrqlQuery")
                    nrqlObj?.get("query")?.asString
                } else null
                result.add(
                    DashboardVariable(
                        name,
                        type,
                        defaultValues,
                        enumItems,
                        nrqlQuery,
                        isMulti
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
        }
        return result
    }

    /**
     * Works in two passes. First each variable's values and replacementStrategy are resolved by
     * name; then every query on every page of a deep copy is rewritten. The input is returned
     * unchanged when there are no variables, when every entry is skipped, or when an exception
     * occurs.
     */
    private fun applyVariables(json: com.google.gson.JsonObject): com.google.gson.JsonObject {
        try {
            val variablesArray = json.getAsJsonObject("data")
                ?.getAsJsonObject("actor")
                ?.getAsJsonObject("entity")
                ?.getAsJsonArray("variables")
            if (variablesArray == null || variablesArray.size() == 0) return json
            val prefs = accountProvider.variableValues.value
            val replacements = mutableMapOf<String, Pair<List<String>, String>>()
            for (elem in variablesArray) {
                try {
                    val obj = elem.asJsonObject
                    val name = obj.get("name")?.asString ?: continue
                    val replacementStrategy = obj.get("replacementStrategy")?.asString ?: "STRING"

                    // containsKey separates a stored empty selection, which stays empty, from a
                    // variable with no stored entry, which falls back to its defaults.
                    val values = if (prefs.containsKey(name)) {
                        prefs[name] ?: emptyList()
                    } else {
                        val defaults = mutableListOf<String>()
                        val defaultArray = obj.getAsJsonArray("defaultValues")
                        if (defaultArray != null) {
                            for (dv in defaultArray) {
                                val dvObj = dv.asJsonObject
                                val valueObj = dvObj.getAsJsonObject("value")
                                val dvString = valueObj?.get("string")?.asString
                                if (dvString != null) defaults.add(dvString)
                            }
                        }
                        defaults
                    }

                    // "*" means no restriction. With ["*"] the list becomes empty, so the
                    // placeholder is removed; with ["*", "a"] only ["a"] is kept.
                    val filteredValues = if (values.contains("*")) {
                        if (values.size == 1) {
                            emptyList<String>()
                        } else {
                            values.filter { it != "*" }
                        }
                    } else {
                        values
                    }

                    replacements[name] = Pair(filteredValues, replacementStrategy)
                } catch (e: Exception) {
                    e.printStackTrace()
                    continue
                }
            }
            if (replacements.isEmpty()) return json
            val clone = json.deepCopy()
            val pagesArray = clone.getAsJsonObject("data")
                ?.getAsJsonObject("actor")
                ?.getAsJsonObject("entity")
                ?.getAsJsonArray("pages")
            if (pagesArray != null) {
                for (pageElem in pagesArray) {
                    val pageObj = pageElem.asJsonObject
                    val widgetsArray = pageObj.getAsJsonArray("widgets") ?: continue
                    for (widgetElem in widgetsArray) {
                        val raw = widgetElem.asJsonObject.getAsJsonObject("rawConfiguration") ?: continue
                        val nrqlArray = raw.getAsJsonArray("nrqlQueries") ?: continue
                        for (nrqlElem in nrqlArray) {
                            val nrqlObj = nrqlElem.asJsonObject
                            var query = nrqlObj.get("query")?.asString ?: ""
                            // Variables are applied one after another in the map's insertion
                            // order, each working on the output of the previous one.
                            for ((varName, valuesWithStrategy) in replacements) {
                                query = substituteVariable(query, varName, valuesWithStrategy.second, valuesWithStrategy.first)
                            }
                            nrqlObj.addProperty("query", query)
                        }
                    }
                }
            }
            return clone
        } catch (e: Exception) {
            e.printStackTrace()
            return json
        }
    }

    /**
     * Replaces every {{ name }} occurrence, with whitespace allowed inside the braces. IDENTIFIER
     * values are backtick-quoted, so [x, y] gives `x`, `y`. NUMBER values are joined as is, so [1,
     * 2] gives 1, 2. Any other strategy single-quotes each value, escaping quotes, so [a, b']
     * gives 'a', 'b\''.
     */
    private fun substituteVariable(
        query: String,
        varName: String,
        replacementStrategy: String,
        values: List<String>
    ): String {
        return try {
            // varName is inserted into the pattern as is; if that produces an invalid pattern, the
            // catch below returns the query unchanged.
            val pattern = "\\{\\{\\s*$varName\\s*\\}\\}"
            val regex = Regex(pattern)
            if (regex.containsMatchIn(query)) {
                if (values.isEmpty()) {
                    // An empty value list removes the placeholder entirely instead of inserting an
                    // empty quoted list.
                    regex.replace(query, "")
                } else {
                    val replacement = when (replacementStrategy) {
                        "IDENTIFIER" -> values.joinToString("`, `", "`", "`")
                        "NUMBER" -> values.joinToString(", ")
                        else -> values.joinToString("', '", "'", "'") { it.replace("'", "\\'") }
                    }
                    // escapeReplacement makes any "$" or "\" in values literal rather than group
                    // references.
                    regex.replace(query, Regex.escapeReplacement(replacement))
                }
            } else {
                query
            }
        } catch (e: Exception) {
            query
        }
    }

    /**
     * Runs after every property initialiser above, so the flows exist when these coroutines start.
     * The initial load forces the loading state.
     */
    init {
        fetchDashboardDetails(true)
        subscribeToTimeChanges()
        subscribeToVariableChanges()
    }

    /**
     * Fetches chart data for one widget and stores the outcome through setWidgetData. It resolves
     * an account id, writes that id into every query, adds supportsNegative, and lets
     * NrqlVizTypeDecider build the request widget. The use case returns a Result, whose success or
     * failure becomes WidgetDataLoaded or WidgetDataError.
     */
    private suspend fun fetchChartDataForWidget(widget: WidgetRequest) {
        // Converts the time picker's NRTime into the basemodels NRTime through its string form.
        val nrTime = com.pribeto.basemodels.common.NRTime.Companion.fromJson(_time.value.toString())
        val accountIdFromQuery: Long? = try {
            val raw = widget.widget.rawConfiguration
            val nrql = raw?.get("nrqlQueries") as? List<*>
            val first = nrql?.firstOrNull() as? Map<*, *>
            // Only the first query is read, with keys checked in order. {"accountIds":[123]} gives
            // 123, "456" gives 456, and "abc" or a missing id gives null.
            when (val any = first?.get("accountId") ?: first?.get("account_id") ?: (first?.get("accountIds") as? List<*>)?.firstOrNull()) {
                is Number -> any.toLong()
                is String -> any.toLongOrNull()
                else -> null
            }
        } catch (_: Exception) { null }

        // When neither the query nor accountProvider has an id, the widget is sent unchanged and
        // the id argument is null.
        val resolvedAccountId = accountIdFromQuery ?: accountProvider.accountId
        val updatedDashboardWidget: DashboardWidget = if (resolvedAccountId != null) {
            try {
                val original = widget.widget
                val updatedRaw = original.rawConfiguration?.let { rc ->
                    val mutable = LinkedHashMap<String, Any?>(rc)
                    val nrql = mutable["nrqlQueries"] as? List<*>
                    val updatedNrql = nrql?.map { q ->
                        val m = (q as? Map<String, Any?>)?.let { LinkedHashMap<String, Any?>(it) } ?: LinkedHashMap<String, Any?>()
                        // Both key spellings are written, so either lookup finds the resolved id.
                        m["account_id"] = resolvedAccountId
                        m["accountId"] = resolvedAccountId
                        m
                    }
                    mutable["nrqlQueries"] = updatedNrql
                    mutable
                }
                @Suppress("UNCHECKED_CAST")
                original.copy(rawConfiguration = updatedRaw as Map<String, Any>?)
            } catch (_: Exception) { widget.widget }
        } else {
            widget.widget
        }

        // Copies the configuration so the flag is added without changing the widget's own map.
        val raw = updatedDashboardWidget.rawConfiguration?.let { LinkedHashMap(it) } ?: LinkedHashMap()
        raw["supportsNegative"] = true

        val decider = NrqlVizTypeDecider
        val linkedEntityGuids = updatedDashboardWidget.linkedEntities?.map { it.guid.toString() }?.let { ArrayList(it) }
        val vizId = updatedDashboardWidget.visualization?.id ?: ""
        val widgetId = updatedDashboardWidget.id
        val title = updatedDashboardWidget.title ?: ""
        // Missing layout values fall back to 0.
        val row = updatedDashboardWidget.layout?.row ?: 0
        val col = updatedDashboardWidget.layout?.column ?: 0
        val w = updatedDashboardWidget.layout?.width ?: 0
        val h = updatedDashboardWidget.layout?.height ?: 0

        val widgetForDecision = decider.getWidgetFromNrqlAndDataVizId(
            raw,
            linkedEntityGuids,
            vizId,
            widgetId,
            title,
            row,
            col,
            w,
            h
        )

        val chartData = chartDataUseCase(
            widgetForDecision,
            nrTime,
            emptyList(),
            QuerySourceHeader.DASHBOARDS,
            QuerySourceHeader.Feature.DASHBOARD_DETAIL,
            entityGuid,
            "dashboard_detail",
            resolvedAccountId
        )

        // Success data that is not a String is stored as "{}".
        chartData.onSuccess { data ->
            setWidgetData(widget.widgetId, WidgetDataLoaded(data as? String ?: "{}"))
        }
        val error = chartData.exceptionOrNull()
        if (error != null) {
            // The error JSON carries the message and widget id so the page can match it to its
            // widget.
            val errorJson = JsonObject().apply {
                addProperty("error", error.message ?: "Failed to fetch chart data")
                addProperty("widgetId", widget.widgetId)
            }.toString()
            setWidgetData(widget.widgetId, WidgetDataError(error.message ?: "Failed to fetch chart data", errorJson))
        }
    }

    /**
     * Starts one child coroutine per widget so fetches run concurrently. An exception escaping one
     * child cancels its siblings in the same batch, because they share the launched parent job.
     */
    fun fetchChartDataForWidgets(widgets: List<WidgetRequest>) {
        viewModelScope.launch {
            widgets.forEach { widget ->
                launch { fetchChartDataForWidget(widget) }
            }
        }
    }

    /**
     * With forceRefresh, the state goes back to DashboardLoading first; without it, the loaded
     * dashboard stays visible while the refetch runs.
     */
    fun fetchDashboardDetails(forceRefresh: Boolean) {
        viewModelScope.launch {
            if (forceRefresh) {
                _dashboardState.value = DashboardLoading
            }
            try {
                val json = detailsUseCase.getDetailsRawResponse(entityGuid).getOrThrow()
                // Variables are substituted before filters are injected, so filter clauses wrap
                // queries whose placeholders are already resolved. A failure while loading (as
                // after a forced refresh) shows DashboardErrorState; otherwise the state stays.
                _dashboardState.value = DashboardLoaded(applyFiltersToDashboardJson(applyVariables(json)))
                hasLoaded = true
            } catch (e: Exception) {
                e.printStackTrace()
                if (_dashboardState.value is DashboardLoading) {
                    _dashboardState.value = DashboardErrorState(e.message ?: "Failed to fetch dashboard details")
                }
            }
        }
    }

    suspend fun updateAppliedFilters(pair: Pair<String, Int>) {
        analyticsTracker.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.APPLY_FILTERS,
            mapOf(
                "currentScreen" to "Dashboard Summary",
                "filters" to pair.first,
                "typeOfEvent" to "actionEvent"
            )
        )
        // Analytics and the published filter pair are updated before parsing. The filters are
        // stored under the selected page (the key applyFiltersToDashboardJson reads); with no page
        // selected, the method returns without touching the store or refetching.
        _appliedFilters.value = pair
        try {
            @Suppress("UNCHECKED_CAST")
            val parsedFilters = NrqlFilterParser.parseFilters(pair.component1()) as List<NrqlFilter>
            val userId = selectedPageGuid.value ?: return
            filterStore.applyFilters(userId, parsedFilters)
            // Clears stored chart data so no result computed under the old filters remains in the
            // map.
            clearWidgetData()
            fetchDashboardDetails(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes one filter stored under userId; it affects the dashboard only when that key is a
     * page guid, because applyFiltersToDashboardJson looks filters up by page guid.
     */
    fun removeFilter(userId: String, filter: NrqlFilter) {
        viewModelScope.launch {
            try {
                filterStore.removeSingleFilter(userId, filter)
                clearWidgetData()
                fetchDashboardDetails(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies the map, replaces the widget's entry and publishes the copy, then emits the same JSON
     * for the bridge; tryEmit's result is ignored.
     */
    fun setWidgetData(widgetId: String, data: WidgetData) {
        val current = _widgetData.value.toMutableMap()
        current[widgetId] = data
        _widgetData.value = current
        val json = when (data) {
            is WidgetDataLoaded -> data.json
            is WidgetDataError -> data.json
        }
        _chartDataState.tryEmit(WidgetResponseItem(widgetId, json))
    }

    fun selectPage(pageGuid: String) {
        _selectedPageGuid.value = pageGuid
    }

    fun clearShareIntent() {
        _shareIntent.value = null
    }

    /**
     * Empties the map only; the shared chart flow keeps no replayed values to clear.
     */
    fun clearWidgetData() {
        _widgetData.value = emptyMap()
    }

    override fun onCleared() {
        viewModelScope.launch { clearWidgetData() }
        super.onCleared()
    }

    /**
     * Each reported time replaces the value used for later chart fetches and share links. It does
     * not refetch the dashboard by itself.
     */
    private fun subscribeToTimeChanges() {
        viewModelScope.launch {
            timePicker.initBlockSubscribeForTimeChanges { nrTime ->
                _time.value = nrTime
                selectedTime = nrTime
                hasLoaded = false
            }
        }
    }

    private fun subscribeToVariableChanges() {
        viewModelScope.launch {
            // drop(1) skips the value the state flow delivers on collection, so only later changes
            // clear widget data and refetch; the first load comes from init.
            accountProvider.variableValues.drop(1).collect {
                clearWidgetData()
                fetchDashboardDetails(false)
            }
        }
    }

    /**
     * Builds an intent only while a dashboard is loaded; in any other state it just toggles the
     * loading flag.
     */
    fun getShareIntent() {
        viewModelScope.launch {
            _isLoading.value = true
            when (dashboardState.value) {
                is DashboardLoaded -> {
                    _shareIntent.value = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                    }
                }
                else -> {}
            }
            _isLoading.value = false
        }
    }

    /**
     * Turns one widget's configuration JSON into a shareable query-builder link. It reads the
     * first query and visualization id, finds an account id through the fallbacks, requests a
     * share URL for the launcher state, appends account and time parameters, and publishes a send
     * intent. Every early exit and the catch reset the loading flag; an empty nrqlQueries array
     * throws and ends in the catch.
     */
    private suspend fun getQueryBuilderShareIntent(nrqlConfiguration: String) {
        try {
            val configJson = JsonParser.parseString(nrqlConfiguration).asJsonObject
            val rawConfig = configJson.getAsJsonObject("rawConfiguration")
            val firstQuery = rawConfig?.getAsJsonArray("nrqlQueries")?.get(0)?.asJsonObject
            val nrqlQuery = firstQuery?.get("query")?.asString ?: ""
            val accountId: Long? = firstQuery?.get("accountId")?.asLong
                ?: firstQuery?.get("account_id")?.asLong
                ?: firstQuery?.get("accountIds")?.asJsonArray?.get(0)?.asLong
            // A missing visualization id defaults to "viz.table".
            val vizId = configJson.getAsJsonObject("visualization")?.get("id")?.asString ?: "viz.table"
            // Resolve accountId from fallbacks in order: widget JSON -> accountProvider -> dashboard data -> stored account
            var resolvedAccountId: Long? = accountId ?: accountProvider.accountId
            if (resolvedAccountId == null) {
                val dstate = _dashboardState.value
                if (dstate is DashboardLoaded) {
                    resolvedAccountId = try {
                        dstate.json.getAsJsonObject("data")
                            ?.getAsJsonObject("actor")
                            ?.getAsJsonObject("entity")
                            ?.get("accountId")?.asLong
                    } catch (_: Exception) { null }
                }
            }
            if (resolvedAccountId == null) {
                resolvedAccountId = accountSource.getEntityGuidPreference().first()?.toLongOrNull()
            }
            if (resolvedAccountId == null) {
                _isLoading.value = false
                return
            }

            // The "launcher" entry set here is overwritten below, so the final state carries the
            // data-exploration launcher id.
            val launcherState = mutableMapOf<String, Any>("launcher" to mapOf("id" to "nr1-core.launcher"))
            launcherState["main"] = mutableMapOf(
                "urlState" to mapOf(
                    "initialWidget" to mapOf(
                        "rawConfiguration" to mapOf(
                            "nrqlQueries" to listOf(mapOf("accountId" to resolvedAccountId, "query" to nrqlQuery))
                        ),
                        "visualization" to mapOf("id" to vizId)
                    )
                ),
                "id" to "data-exploration.query-builder"
            )
            launcherState["launcher"] = mutableMapOf("id" to "data-exploration.launcher")
            val platformState = mutableMapOf<String, Any>()
            if (resolvedAccountId != null) {
                platformState["accountId"] = resolvedAccountId
            }
            if (platformState.isNotEmpty()) {
                launcherState["platformState"] = platformState
            }
            // toMap copies the entries, so clearing launcherState afterwards leaves nerdletState
            // intact.
            val nerdletState = launcherState.toMap()
            launcherState.clear()

            val token = dataPreferences.source.getLoginToken()
            token?.access_token
            // With no token, the token type passed to the share URL call is an empty string.
            val tokenType = token?.tokenType?.name ?: ""
            val linkResult = linkRepository.getShareUrl(tokenType, nerdletState)
            val linkError = linkResult.exceptionOrNull()
            if (linkError != null) {
                linkError.printStackTrace()
                _isLoading.value = false
                return
            }
            val link = linkResult.getOrThrow()
            val permalinkType = NRPermalinkType.NR1
            // Comparing with true makes a null preference count as false.
            val isEuDeployment = true == platformSource.getEnabledPreference().first()
            val region = userSource.getNamePreference().first()
            val baseUrl = permalinkType.getBaseUrl(region ?: "", isEuDeployment)

            val time = _time.value
            val begin = "begin=" + time.since().time
            val end = "end=" + time.until().time
            val account = "account=$resolvedAccountId"
            // With account 42, the link "/x?foo=1" becomes "/x?account=42&begin=…&end=…&foo=1" and
            // "/x" becomes "/x?account=42&begin=…&end=…". A link whose query already has
            // "account=" keeps its own value and gets none added.
            val path = if (link.contains("?")) {
                val parts = link.split("?", limit = 2)
                val linkQuery = if (parts.size == 2) parts[1] else ""
                val hasAccount = linkQuery.contains("account=")
                val builder = StringBuilder()
                if (!hasAccount) {
                    builder.append(account)
                    builder.append("&")
                }
                builder.append(begin)
                builder.append("&")
                builder.append(end)
                if (linkQuery.isNotEmpty()) {
                    builder.append("&")
                    builder.append(linkQuery)
                }
                parts[0] + "?" + builder.toString()
            } else {
                "$link?$account&$begin&$end"
            }

            _shareIntent.value = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                // The shared text is the region-based base URL joined with the built path.
                putExtra(Intent.EXTRA_TEXT, baseUrl + path)
            }
            _isLoading.value = false
        } catch (e: Exception) {
            e.printStackTrace()
            _isLoading.value = false
        }
    }

    /**
     * Rebuilds _widgetJson from the loaded dashboard for the held id, so it needs setDashboardJson
     * to have been called first.
     */
    fun updateWidgetJson() {
        val currentJson = _widgetJson.value
        val widgetId = selectedPageId
        // Runs only when widget JSON is held and an id has been selected. It searches all
        // pages and stops at the first widget whose id matches.
        if (currentJson != null && widgetId != null) {
            val dstate = _dashboardState.value
            if (dstate is DashboardLoaded) {
                try {
                    val pages = dstate.json.getAsJsonObject("data")
                        ?.getAsJsonObject("actor")
                        ?.getAsJsonObject("entity")
                        ?.getAsJsonArray("pages")
                    var widgetObj: JsonObject? = null
                    outer@ for (p in pages ?: emptyList()) {
                        val pObj = p.asJsonObject
                        val widgets = pObj.getAsJsonArray("widgets") ?: continue
                        for (w in widgets) {
                            val wObj = w.asJsonObject
                            if (wObj.get("id")?.asString == widgetId) {
                                widgetObj = wObj
                                break@outer
                            }
                        }
                    }
                    if (widgetObj != null) {
                        val clone = widgetObj.deepCopy()
                        // Only loaded chart data is attached, under rawConfiguration.data; an
                        // error or missing entry leaves the copy without data.
                        val dataObj = _widgetData.value[widgetId]
                        if (dataObj is WidgetDataLoaded) {
                            val parsed = JsonParser.parseString(dataObj.json)
                            clone.getAsJsonObject("rawConfiguration")?.add("data", parsed)
                        }
                        _widgetJson.value = clone.toString()
                    }
                } catch (_: Exception) { }
            }
        }
    }

    /**
     * Stores the raw string even when it cannot be parsed; in that case selectedPageId keeps its
     * previous value. For example, ids arriving as "w1" and then "w2" clear selectedTime on the
     * second call only, because the first change is from null.
     */
    fun setDashboardJson(json: String) {
        try {
            val parsed = JsonParser.parseString(json).asJsonObject
            val newPageId = parsed.get("id")?.asString
            if (newPageId != selectedPageId && selectedPageId != null) {
                selectedTime = null
            }
            selectedPageId = newPageId
        } catch (_: Exception) { }
        _widgetJson.value = json
    }
}
