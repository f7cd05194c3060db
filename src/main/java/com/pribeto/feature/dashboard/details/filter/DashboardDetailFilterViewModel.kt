/*
 * Backs a filter screen for one dashboard page. It reads its navigation arguments from
 * SavedStateHandle, pulls table names out of the page's widget queries in the decoded dashboard
 * JSON, and restores earlier filters from the decoded appliedFilters JSON before loading attribute
 * keys through filterUseCase. Choosing a key loads its values through valuesUseCase. The user
 * toggles values into a working selection, and refresh commits that selection into filtersState
 * under the key with the chosen operator. Most private flows are exposed under EntityFilterState
 * property names, and isLoading compares committed filters against the snapshot taken at the end
 * of init.
 */
package com.pribeto.feature.dashboard.details.filter

import android.util.Base64
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys
import com.pribeto.domain.dashboard.usecase.DashboardUseCases
import com.pribeto.feature.entityfilter.enums.EntityFilterOperator
import app.entityfilter.flow.EntityFilterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Construction fails if accountId, pageGuid, querySourceHeader or querySourceHeaderFeature is
 * missing from the SavedStateHandle. Keys are loaded through filterUseCase and values through
 * valuesUseCase.
 */
class DashboardDetailFilterViewModel(
    savedStateHandle: SavedStateHandle,
    private val filterUseCase: DashboardUseCases,
    private val valuesUseCase: DashboardUseCases
) : ViewModel(), EntityFilterState {

    override val searchText: String = "dummy.entityType"

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, and toLong throws
     * NumberFormatException for non-numeric text; "123" becomes 123L.
     */
    private val accountId: Long = checkNotNull(savedStateHandle.get<String>("accountId")).toLong()
    private val pageGuid: String = checkNotNull(savedStateHandle.get<String>("pageGuid"))
    private val querySourceHeader: String = checkNotNull(savedStateHandle.get<String>("querySourceHeader"))
    private val querySourceHeaderFeature: String =
        checkNotNull(savedStateHandle.get<String>("querySourceHeaderFeature"))
    /**
     * decodeBase64 returns an empty string for a missing or undecodable argument, so init treats
     * both cases as having no prior filters.
     */
    private val appliedFilters: String = decodeBase64(savedStateHandle.get<String>("appliedFilters"))
    private val dashboardJson: String = decodeBase64(savedStateHandle.get<String>("dashboardJson"))
    /**
     * Filled once in init before the key request is launched, then passed unchanged to both use
     * case calls.
     */
    private val extractedTables = mutableListOf<String>()

    /**
     * Committed filters, mapping an attribute key to its operator and values. Writers assign a new
     * map instead of mutating this one, because a StateFlow emits only when the new value is not
     * equal to the current one.
     */
    private val filtersState =
        MutableStateFlow<MutableMap<String, Pair<EntityFilterOperator, Collection<String>>>>(mutableMapOf())
    override val filterCount = filtersState
    /**
     * Holds a copy of the committed filters from the end of init. For example, restoring {host:
     * (EQUALS, {a})} and then committing value b for host makes isLoading return true.
     */
    private var appliedFiltersSnapshot: Map<String, Pair<EntityFilterOperator, Collection<String>>> =
        emptyMap()
    override fun isLoading(): Boolean = appliedFiltersSnapshot != filtersState.value

    /**
     * Each private flow here is written only by this class and read by callers through the
     * overriding property on the line after it.
     */
    private val keysLoadingState = MutableStateFlow(false)
    override val tagKeys = keysLoadingState
    private val valuesLoadingState = MutableStateFlow(false)
    override val history = valuesLoadingState
    private val searchQueryState = MutableStateFlow("")
    override val results = searchQueryState
    private val dialogVisibleState = MutableStateFlow(false)
    override val errors = dialogVisibleState
    /**
     * Replaced in setTagKey by a copy of the key that carries its loaded values; searchState reads
     * values from it.
     */
    private val selectedKeyState = MutableStateFlow<NrpEntityFilterListResultsTagKeys?>(null)
    override val tagKeyState = selectedKeyState
    private val selectAllState = MutableStateFlow(true)
    override val selectedItems = selectAllState
    private val applyEnabledState = MutableStateFlow(true)
    override val suggestions = applyEnabledState
    private val valueSearchState = MutableStateFlow("")
    /**
     * Working selection for the selected key; it reaches filtersState only through refresh.
     */
    private val selectedValuesState = MutableStateFlow<MutableSet<String>>(mutableSetOf())
    override val loadingState = selectedValuesState
    /**
     * Tri-state for the select-all row, recomputed from the working selection.
     */
    private val selectAllCheckState = MutableStateFlow(ToggleableState.Off)
    override val pendingChanges = selectAllCheckState
    private val valueFilterState = MutableStateFlow("")
    override val filterValue = valueFilterState
    private val operatorState = MutableStateFlow(EntityFilterOperator.EQUALS)
    override val entityCount = operatorState
    /**
     * Full key list, updated with values as keys are opened; each assignment recomputes
     * filterSummary.
     */
    private val tagKeysState = MutableStateFlow<List<NrpEntityFilterListResultsTagKeys>>(emptyList())
    private val errorState = MutableStateFlow("")
    override val availableTags = errorState

    /**
     * Grouped keys for the summary; the only group written is "Attributes", and it receives the
     * list from the initial load.
     */
    private val tagKeyCache = mutableMapOf<String, List<NrpEntityFilterListResultsTagKeys>>()

    /**
     * Recomputes when the key search query or tagKeysState emits, but reads the cache, which holds
     * the list from the initial load. Keys whose name contains the query, ignoring case, are kept,
     * so "host" keeps "hostname" and "HostId". Null key names become empty and match only an empty
     * query.
     */
    override val filterSummary: StateFlow<Map<String, List<NrpEntityFilterListResultsTagKeys>>> =
        combine(results, tagKeysState) { query, _ ->
            tagKeyCache.mapValues { (_, tagKeys) ->
                tagKeys.filter { it.key.orEmpty().contains(query, ignoreCase = true) }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), tagKeyCache)

    /**
     * The selected key's values are read when valueSearchState or selectedKeyState emits, so changing
     * the selected key also recomputes this list.
     */
    override val searchState: StateFlow<List<String>> =
        combine(valueSearchState, selectedKeyState) { query, selectedKey ->
            (selectedKey?.values ?: emptyList()).filter { it.contains(query, ignoreCase = true) }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), selectedKeyState.value?.values ?: emptyList())

    /**
     * Tables and restored filters are filled in before the launch at the end, which reads
     * extractedTables and appliedFilters.
     */
    init {
        if (dashboardJson.isNotEmpty()) {
            // Tables are added only at the end of the block, so any parse failure leaves
            // extractedTables empty.
            runCatching {
                // Collects the table names referenced in the FROM clauses of the widgets' NRQL queries
                val tableRegex = Regex(
                    "FROM\\s+([A-Za-z0-9_,\\s]+?)(?:\\s+(?:SELECT|WHERE|SINCE|UNTIL|FACET|LIMIT|TIMESERIES|WITH|AS)|$)",
                    setOf(RegexOption.IGNORE_CASE, RegexOption.MULTILINE)
                )

                val root = JsonParser.parseString(dashboardJson).asJsonObject
                val actorEntity = root
                    .getAsJsonObject("data")
                    ?.getAsJsonObject("actor")
                    ?.getAsJsonObject("entity")

                val pages = actorEntity?.getAsJsonArray("pages")
                // The page whose guid equals pageGuid; when none matches, the widgets of every
                // page are used.
                val targetPage =
                    pages?.firstOrNull { it.asJsonObject.get("guid")?.asString == pageGuid }?.asJsonObject

                // A matching page yields only its widgets, an entity without a match yields
                // widgets from all pages, and a missing entity yields none, so no tables are
                // extracted.
                val targetWidgets = when {
                    targetPage != null -> targetPage.getAsJsonArray("widgets")?.toList() ?: emptyList()
                    actorEntity != null -> actorEntity.getAsJsonArray("pages")
                        ?.flatMap { it.asJsonObject.getAsJsonArray("widgets")?.toList() ?: emptyList() }
                        ?: emptyList()
                    else -> emptyList()
                }
                // Widgets without rawConfiguration.nrqlQueries, and query entries without a
                // "query" field, are skipped.
                val nrqlQueries = targetWidgets
                    .mapNotNull { widget ->
                        widget.asJsonObject
                            .getAsJsonObject("rawConfiguration")
                            ?.getAsJsonArray("nrqlQueries")
                    }
                    .flatMap { it.toList() }
                    .mapNotNull { nrqlElement ->
                        nrqlElement.asJsonObject.get("query")?.asString
                    }

                val allTables = mutableListOf<String>()
                // Block, // and -- comments are removed first, so a FROM inside a comment is not
                // matched.
                nrqlQueries.forEach { nrql ->
                    val cleaned = nrql
                        .replace(Regex("/\\*[\\s\\S]*?\\*/"), "")
                        .replace(Regex("//[^\n]*"), "")
                        .replace(Regex("--[^\n]*"), "")
                    // For "SELECT count(*) FROM Transaction, PageView SINCE 1 hour ago", the group
                    // "Transaction, PageView" splits into Transaction and PageView. A group that
                    // still contains a space, such as one followed by a keyword outside the list,
                    // fails the final check and is dropped.
                    val tables = tableRegex.findAll(cleaned)
                        .flatMap { it.groupValues[1].split(",").asSequence() }
                        .map { it.trim() }
                        .filter { it.isNotEmpty() && it.matches(Regex("[A-Za-z0-9_]+")) }
                        .toList()
                    allTables.addAll(tables)
                }
                // distinct keeps the first occurrence of each name in query order.
                extractedTables.addAll(allTables.distinct())
            }.onFailure { it.printStackTrace() }
        }

        if (appliedFilters.isNotBlank()) {
            runCatching {
                val filterMap = mutableMapOf<String, Pair<EntityFilterOperator, MutableSet<String>>>()
                val array =
                    JsonParser.parseString(appliedFilters)
                        .asJsonArray
                for (element in array) {
                    val obj = element.asJsonObject
                    // Elements missing any of the three string fields are skipped. A non-object
                    // element throws, which abandons the whole restore and leaves filtersState
                    // empty.
                    val attribute = obj.get("attribute")?.asString ?: continue
                    val operatorStr = obj.get("operator")?.asString ?: continue
                    val valueStr = obj.get("value")?.asString ?: continue
                    // Operator strings not listed here fall back to EQUALS.
                    val operator = when (operatorStr) {
                        "EQUALS" -> EntityFilterOperator.EQUALS
                        "NOT_EQUALS" -> EntityFilterOperator.NOT_EQUALS
                        "LIKE" -> EntityFilterOperator.LIKE
                        "NOT_LIKE" -> EntityFilterOperator.NOT_LIKE
                        else -> EntityFilterOperator.EQUALS
                    }
                    // The first element for an attribute fixes its operator, and later ones only
                    // add values. For example, host EQUALS a followed by host NOT_EQUALS b gives
                    // host → (EQUALS, {a, b}).
                    filterMap.getOrPut(attribute) { operator to mutableSetOf() }.second.add(valueStr)
                }
                // LinkedHashMap keeps the attributes in their JSON order.
                filtersState.value = LinkedHashMap(filterMap)
            }.onFailure { it.printStackTrace() }
        }
        // Taken after the restore, so restored filters count as unchanged.
        appliedFiltersSnapshot = filtersState.value.toMap()

        viewModelScope.launch {
            keysLoadingState.value = true
            // Sends the decoded appliedFilters text as given, not the JSON rebuilt by
            // buildFilterJson.
            filterUseCase.getDetailFilterList(
                querySourceHeader = querySourceHeader,
                querySourceHeaderFeature = querySourceHeaderFeature,
                accountId = accountId,
                pageGuid = pageGuid,
                extractedTable = extractedTables,
                existingFilterJson = appliedFilters
            ).onSuccess {
                keysLoadingState.value = false
                // A null key list becomes empty, and the cache and list are still set.
                val loadedKeys = it.tagKeys ?: emptyList()
                // The cache is a plain map, so filling it does not emit by itself.
                // It is filled before tagKeysState is set, whose emission recomputes the summary.
                tagKeyCache["Attributes"] = loadedKeys
                tagKeysState.value = loadedKeys
            }.onFailure {
                keysLoadingState.value = false
                // The message falls back to a fixed text when the exception has none.
                errorState.value = it.message ?: "Something went wrong"
            }
        }
    }

    override fun setExpanded(expanded: Boolean) {
        selectAllState.value = expanded
    }


    /**
     * Sends the committed filters as JSON with the values request. On success, the key list entry
     * with the same key is replaced by a copy holding the values, and that copy becomes the
     * selected key. The working selection is then prefilled from that key's committed values.
     */
    override fun setTagKey(tagKey: NrpEntityFilterListResultsTagKeys) {

        viewModelScope.launch {
            valuesLoadingState.value = true
            val result = valuesUseCase.getDetailFilterValues(
                querySourceHeader = querySourceHeader,
                querySourceHeaderFeature = querySourceHeaderFeature,
                accountId = accountId,
                extractedTable = extractedTables,
                pageGuid = pageGuid,
                key = tagKey.key,
                existingFilterJson = buildFilterJson().first
            )
            result.onSuccess { values ->
                valuesLoadingState.value = false
                val updatedList = tagKeysState.value.map { existing ->
                    if (existing.key == tagKey.key) {
                        existing.copy(values = values).also { selectedKeyState.value = it }
                    } else {
                        existing
                    }
                }
                tagKeysState.value = updatedList

                // Prefill selectedValuesState from applied filters for this key
                val selectedKey = selectedKeyState.value?.key
                // Read back from state, so when no list entry matched, this is the previously
                // selected key, or null, which skips the prefill.
                if (selectedKey != null) {
                    val appliedValues =
                        filtersState.value[selectedKey]?.second ?: emptySet()
                    // Copied, so the working selection and the committed set in filtersState are
                    // separate objects.
                    selectedValuesState.value = appliedValues.toMutableSet()
                    val allValues = selectedKeyState.value?.values ?: emptyList()
                    // With values [a, b, c], applying {a, b, c} gives On, {a} gives Indeterminate,
                    // and {} gives Off.
                    selectAllCheckState.value = when {
                        appliedValues.isEmpty() -> ToggleableState.Off
                        // This compares membership, not counts.
                        allValues.isNotEmpty() && appliedValues.containsAll(allValues) -> ToggleableState.On
                        else -> ToggleableState.Indeterminate
                    }
                }
            }.onFailure {
                valuesLoadingState.value = false
                errorState.value = it.message ?: "Something went wrong"
            }
        }
    }

    /**
     * Produces one JSON object per attribute–value pair, paired with the number of attributes. For
     * example, {host: (EQUALS, {a, b})} gives two objects and a count of 1. No filters give "" and
     * 0, and a serialization failure gives "" with the count.
     */
    private fun buildFilterJson(): Pair<String, Int> {
        val filters = filtersState.value
        val count = filters.size
        if (count == 0) return "" to 0
        return runCatching {
            val arr = JsonArray().apply {
                filters.forEach { (key, pair) ->
                    pair.second.forEach { value ->
                        add(JsonObject().apply {
                            addProperty("attribute", key)
                            // Writes the enum name, which is the same text the init restore parses
                            // back.
                            addProperty("operator", pair.first.name)
                            addProperty("value", value)
                        })
                    }
                }
            }
            GsonInstrumentation.toJson(Gson(), arr) to count
        }.getOrElse {
            it.printStackTrace()
            "" to count
        }
    }

    /**
     * Resets only the per-key working state; committed filters in filtersState are kept.
     */
    override fun clearFilters() {
        selectedKeyState.value = null
        selectedValuesState.value = mutableSetOf()
        valueSearchState.value = ""
        operatorState.value = EntityFilterOperator.EQUALS
        selectAllCheckState.value = ToggleableState.Off
    }

    /**
     * Selects the key without loading its values and takes its committed operator, or EQUALS when
     * the key has no filter.
     */
    override fun removeTagKey(tagKey: NrpEntityFilterListResultsTagKeys) {
        selectedKeyState.value = tagKey
        operatorState.value = filtersState.value[tagKey.key]?.first ?: EntityFilterOperator.EQUALS
    }

    override fun setOperator(operator: EntityFilterOperator) {
        operatorState.value = operator
    }

    override fun reset() {
        dialogVisibleState.value = true
    }

    /**
     * Drops all committed filters and clears the key search; an already empty map equals the new
     * one, so nothing emits.
     */
    override fun submit() {
        filtersState.value = mutableMapOf()
        searchQueryState.value = ""
    }

    override fun onClose() {
        dialogVisibleState.value = false
    }

    /**
     * Off when nothing is selected, On when every offered value is selected and the list is
     * non-empty, otherwise Indeterminate.
     */
    fun updateSelectAllState(allValues: List<String>) {
        val selected = selectedValuesState.value
        selectAllCheckState.value = when {
            selected.isEmpty() -> ToggleableState.Off
            selected.containsAll(allValues) && allValues.isNotEmpty() -> ToggleableState.On
            selected.isNotEmpty() -> ToggleableState.Indeterminate
            else -> ToggleableState.Off
        }
    }

    /**
     * Builds a label from the key's committed filter, or returns null when the key has no filter
     * or no values. EQUALS with {"prod"} gives "= prod", and three values give the symbol followed
     * by "3 values".
     */
    override fun getTagValue(
        tagKey: NrpEntityFilterListResultsTagKeys
    ): String? {
        val filterPair = filtersState.value[tagKey.key] ?: return null
        val operator = filterPair.first
        val values = filterPair.second
        if (values.isEmpty()) return null
        // The when is used as an expression and has no else, so it must cover every
        // EntityFilterOperator constant.
        val operatorSymbol = when (operator) {
            EntityFilterOperator.EQUALS -> "="
            EntityFilterOperator.NOT_EQUALS -> "\u2260"
            EntityFilterOperator.LIKE -> "~"
            EntityFilterOperator.NOT_LIKE -> "\u2241"
        }
        return if (values.size == 1) {
            "$operatorSymbol ${values.first()}"
        } else {
            "$operatorSymbol ${values.size} values"
        }
    }


    /**
     * Sets the key search query that filterSummary filters by.
     */
    override fun setTagValue(q: String) {
         searchQueryState.value = q
    }

    /**
     * Toggles v: add returns false when v is already present, and then it is removed. A new set is
     * assigned so the flow sees an unequal value and emits.
     */
    override fun setTagName(v: String) {
        val current = selectedValuesState.value.toMutableSet()
        if (!current.add(v)) current.remove(v)
        selectedValuesState.value = current
        val allValues = selectedKeyState.value?.values ?: emptyList()
        updateSelectAllState(allValues)
    }

    /**
     * Writes valueFilterState, which is exposed as filterValue and is separate from the
     * valueSearchState that feeds searchState.
     */
    override fun setSearchQuery(q: String) {
        valueFilterState.value = q
    }

    /**
     * ToggleableState(Boolean) maps true to On and false to Off; the selection becomes every
     * offered value or none.
     */
    override fun setEnabled(checked: Boolean) {
        val allValues = selectedKeyState.value?.values ?: emptyList()
        selectAllCheckState.value = ToggleableState(checked)
        selectedValuesState.value = if (checked) allValues.toMutableSet() else mutableSetOf()
    }

    override fun setVisible(enabled: Boolean) {
        applyEnabledState.value = enabled
    }

    /**
     * Sets the value search text that searchState filters the selected key's values by.
     */
    override fun setPlaceholder(q: String) {
        valueSearchState.value = q
    }

    /**
     * Commits the working selection for the selected key and does nothing when no key is selected.
     * An empty selection removes the key's filter. For example, host with NOT_EQUALS and {a}
     * stores host → (NOT_EQUALS, {a}).
     */
    override fun refresh() {
        val key = selectedKeyState.value?.key ?: return
        val operator = operatorState.value
        val values = selectedValuesState.value
        val currentMap = filtersState.value.toMutableMap()
        if (values.isNotEmpty()) {
            currentMap[key] = Pair(operator, values.toMutableSet())
        } else {
            currentMap.remove(key)
        }
        filtersState.value = currentMap
        // Hides the dialog after the commit.
        onClose()
    }

    /**
     * Returns the committed filters as JSON together with the number of attributes.
     */
    override fun getSelectedRange(): Pair<String, Int> = buildFilterJson()

    companion object {
        // Decodes with the URL-safe alphabet and no line wrapping. A null or empty value gives "",
        // and a decode error is caught and also gives "".
        fun decodeBase64(value: String?): String {
            return runCatching {
                if (value.isNullOrEmpty()) ""
                else String(Base64.decode(value, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
            }.getOrElse {
                it.printStackTrace()
                ""
            }
        }
    }
}
