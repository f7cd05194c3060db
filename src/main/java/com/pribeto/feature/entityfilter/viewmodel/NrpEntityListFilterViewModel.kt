/*
 * Drives an entity filter screen: it reads navigation arguments, rebuilds the current selection
 * from an applied-filter string of backtick-quoted tag clauses, and loads the available tag keys,
 * sorting them into suggested and attribute groups. Picking a key with setTagKey loads that key's
 * values, narrowed by the other selected filters. refresh then commits the user's chosen values or
 * typed text for that key into selectedFilters, and getSelectedRange turns that map back into a
 * clause string. Most interface properties are the private MutableStateFlows themselves under
 * other names, so writes through them change this state directly. accountId is read once in init,
 * before any query is built.
 */
package com.pribeto.feature.entityfilter.viewmodel

import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entityfilter.flow.EntityFilterState
import com.pribeto.basemodels.common.titlecase
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys
import com.pribeto.domain.entityfilter.usecase.GetNrpEntityFilterListUseCase
import com.pribeto.domain.entityfilter.usecase.GetNrpEntityFilterListValuesUseCase
import com.pribeto.feature.entityfilter.enums.EntityFilterOperator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import prefs.store.PreferencesStore

class NrpEntityListFilterViewModel(
    handle: SavedStateHandle,
    private val api: PreferencesStore,
    private val entityFilterListUseCase: GetNrpEntityFilterListUseCase,
    private val entityFilterListValuesUseCase: GetNrpEntityFilterListValuesUseCase
) :  ViewModel(), EntityFilterState {
    /**
     * checkNotNull throws IllegalStateException when a navigation argument is absent; a blank
     * appliedFilters string is accepted and yields no parsed filters.
     */
    private val domain = checkNotNull(handle.get<String>("domain"))
    private val entityType = checkNotNull(handle.get<String>("type"))
    private val querySourceHeader = checkNotNull(handle.get<String>("querySourceHeader"))
    private val querySourceHeaderFeature = checkNotNull(handle.get<String>("querySourceHeaderFeature"))
    private val appliedFiltersRaw = checkNotNull(handle.get<String>("appliedFilters"))
    /**
     * Holds the filters parsed at construction; isLoading compares it against
     * selectedFilters.value to tell whether the selection has changed since then.
     */
    private val appliedFilters = LinkedHashMap<String, Pair<EntityFilterOperator, Collection<String>>>()
    /**
     * A synthetic key that never comes from the service; getTagValue answers it directly with the
     * entity type instead of looking it up in selectedFilters.
     */
    private val entityTypeKey = "dummy.entityType"
    private val entityTypeTagKeys =  NrpEntityFilterListResultsTagKeys(
        entitiesCount = 1,
        key = entityTypeKey,
        values = listOf(entityType.titlecase()),
        label = "Entity Type"
    )
    /**
     * Tag keys found here are relabelled and placed under "Suggested Filters"; every other loaded
     * key goes under "Attributes".
     */
    private val attributeLabels = mapOf(
        "nr.team" to "Team",
        "createdBy" to "Created By",
        "accountId" to "Account ID",
        "account" to "Account Name",
        "isDashboardPage" to "isDashboardPage"
    )
    /**
     * Both lists are stored by reference in groupedFilters, so clearing or refilling them changes
     * the grouped map as well.
     */
    private val suggestedFilters = arrayListOf<NrpEntityFilterListResultsTagKeys>()
    private val attributeFilters = arrayListOf<NrpEntityFilterListResultsTagKeys>()

    private val tagValueQuery = MutableStateFlow("")
    private val selectedFilters = MutableStateFlow<MutableMap<String, Pair<EntityFilterOperator, Collection<String>>>>(mutableMapOf())
    private val accountId = MutableStateFlow(-1L)
    private val loading = MutableStateFlow(false)
    private val valuesLoading = MutableStateFlow(false)
    private val expanded = MutableStateFlow(false)
    private val selectedKey = MutableStateFlow<NrpEntityFilterListResultsTagKeys?>(null)
    private val showAll = MutableStateFlow(true)
    private val showAllValues = MutableStateFlow(true)
    private val valueSearch = MutableStateFlow("")
    private val selectedValues = MutableStateFlow(mutableSetOf<String>())
    private val selectAllState = MutableStateFlow(ToggleableState.Off)
    private val operatorText = MutableStateFlow("")
    private val operator = MutableStateFlow(EntityFilterOperator.EQUALS)
    private val tagKeyList = MutableStateFlow<List<NrpEntityFilterListResultsTagKeys>>(emptyList())
    private val errorMessage = MutableStateFlow("")

    private val groupedFilters = LinkedHashMap<String, List<NrpEntityFilterListResultsTagKeys>>()

    init {
        // Rebuild the selection map from the applied filter clauses
        val parsedFilters = LinkedHashMap<String, Pair<EntityFilterOperator, Collection<String>>>()

        // Clauses are expected in the form produced by getSelectedRange: the account clause, then
        // "`tags.key` op value" parts joined by " AND ". For example, "`tags.env` = 'prod'" yields
        // key "env" with an EQUALS selection holding {prod}.
        if (appliedFiltersRaw.isNotBlank()) {

            val clauses = appliedFiltersRaw.split(" AND ")
            for (clause in clauses) {
                val trimmed = clause.trim()

                // The account clause produced by getAccountIdFilter is not a tag filter, so it is
                // skipped here.
                if (trimmed.startsWith("(accountId")) continue

                if (!trimmed.startsWith("`tags.")) continue

                // Six is the length of "`tags.", so keyStart points just past it; a key with no
                // closing backtick drops the clause.
                val keyStart = trimmed.indexOf("`tags.") + 6
                val keyEnd = trimmed.indexOf("`", keyStart)
                if (keyEnd == -1) continue

                val tagKey = trimmed.substring(keyStart, keyEnd)
                val remainder = trimmed.substring(keyEnd + 1).trim()

                val filterEntry: Pair<String, Pair<EntityFilterOperator, Collection<String>>>? = when {

                    // Single equals: `= 'value'`
                    remainder.startsWith("= '") -> {
                        // For "= 'prod'", substring(2) leaves "'prod'" and extractQuotedValue
                        // reads "prod"; an unterminated quote returns null and the clause is
                        // dropped.
                        val value = extractQuotedValue(remainder.substring(2))
                        if (value != null) tagKey to (EntityFilterOperator.EQUALS to mutableSetOf(value))
                        else null
                    }

                    // Single not equals: `!= 'value'`
                    remainder.startsWith("!= '") -> {
                        val value = extractQuotedValue(remainder.substring(3))
                        if (value != null) tagKey to (EntityFilterOperator.NOT_EQUALS to mutableSetOf(value))
                        else null
                    }

                    // Single like: LIKE operator symbol followed by `'value'`
                    remainder.startsWith("${EntityFilterOperator.LIKE.symbol} '") -> {
                        val value = extractQuotedValue(remainder.substring(EntityFilterOperator.LIKE.symbol.length + 1))
                        if (value != null) tagKey to (EntityFilterOperator.LIKE to mutableSetOf(value))
                        else null
                    }

                    // Single not like: NOT_LIKE operator symbol followed by `'value'`
                    remainder.startsWith("${EntityFilterOperator.NOT_LIKE.symbol} '") -> {
                        val value = extractQuotedValue(remainder.substring(EntityFilterOperator.NOT_LIKE.symbol.length + 1))
                        if (value != null) tagKey to (EntityFilterOperator.NOT_LIKE to mutableSetOf(value))
                        else null
                    }

                    // Multi IN: `IN ('val1', 'val2')`
                    remainder.startsWith("IN (") -> {
                        // For "IN ('a', 'b')", substring(3) leaves "('a', 'b')". Multi-value
                        // clauses are read back as EQUALS or NOT_EQUALS holding a set of values.
                        val values = parseValueList(remainder.substring(3))
                        if (values.isNotEmpty()) tagKey to (EntityFilterOperator.EQUALS to values.toMutableSet())
                        else null
                    }

                    // Multi NOT IN: `NOT IN ('val1', 'val2')`
                    remainder.startsWith("NOT IN (") -> {
                        val values = parseValueList(remainder.substring(7))
                        if (values.isNotEmpty()) tagKey to (EntityFilterOperator.NOT_EQUALS to values.toMutableSet())
                        else null
                    }

                    else -> null
                }

                if (filterEntry != null) {
                    // A later clause for the same key replaces the earlier one, while the key
                    // keeps its first position in the LinkedHashMap.
                    parsedFilters[filterEntry.first] = filterEntry.second
                }
            }
        }

        appliedFilters.clear()
        appliedFilters.putAll(parsedFilters)
        // putAll copies the map entries, but both maps then point to the same Pair and set
        // objects.
        selectedFilters.value.putAll(parsedFilters)
        // Blocks the constructing thread until the first stored preference value arrives, so that
        // getAccountIdFilter sees it from the start.
        runBlocking {
            accountId.value = api.getRetryCountPreference().first()
        }

        viewModelScope.launch {
            loading.value = true
            val idF = getAccountIdFilter()
            entityFilterListUseCase.invoke(
                querySourceHeader,
                querySourceHeaderFeature,
                domain,
                entityType,
                idF,
                ""
            ).onSuccess { results ->
                loading.value = false
                tagKeyList.value = results.tagKeys ?: emptyList()
                // The synthetic entity-type key is added only when the service returns at least
                // one key, so an empty result leaves both groups unset.
                if (tagKeyList.value.isNotEmpty()) {
                    suggestedFilters.clear()
                    attributeFilters.clear()
                    suggestedFilters.add(entityTypeTagKeys)
                    for (key in tagKeyList.value) {
                        if (attributeLabels.containsKey(key.key)) {
                            // This assigns the label on the loaded object itself, which is also
                            // the object held in tagKeyList.
                            key.label = attributeLabels[key.key] ?: key.key
                            suggestedFilters.add(key)
                        } else {
                            attributeFilters.add(key)
                        }
                    }
                }
                if (suggestedFilters.isNotEmpty()) {
                    groupedFilters["Suggested Filters"] = suggestedFilters
                }
                if (attributeFilters.isNotEmpty()) {
                    groupedFilters["Attributes"] = attributeFilters
                }
            }.onFailure { error ->
                loading.value = false
                errorMessage.value = error.message ?: "Unknown error"
            }
        }
    }

    /**
     * Any value of zero or more gives a clause, e.g. 123 becomes "(accountId = 123)"; the initial
     * -1 gives an empty string.
     */
    fun getAccountIdFilter(): String {
        return if (accountId.value > -1) {
            "(accountId = ${accountId.value})"
        } else {
            ""
        }
    }
    /**
     * For list [a, b], selection {a, b} or {a, b, c} gives On, {a} or even {x} gives
     * Indeterminate, and an empty selection gives Off; an empty list never gives On.
     */
    fun updateSelectAllState(list: List<String>) {
        selectAllState.value = if (selectedValues.value.containsAll(list) && list.isNotEmpty()) {
            ToggleableState.On
        } else if (selectedValues.value.isNotEmpty()) {
            ToggleableState.Indeterminate
        } else {
            ToggleableState.Off
        }
    }

    override fun setSearchQuery(query: String) {
        // filterValue is the operatorText flow, which refresh reads as the LIKE or NOT_LIKE text.
        filterValue.value = query
    }

    override fun setOperator(op: EntityFilterOperator) {
        operator.value = op
    }

    /**
     * Only the editing state is reset; entries already committed to selectedFilters are kept. The
     * value set is cleared in place rather than replaced.
     */
    override fun clearFilters() {
        selectedKey.value = null
        selectedValues.value.clear()
        showAllValues.value = true
        showAll.value = true
        valueSearch.value= ""
        filterValue.value = ""
        operator.value = EntityFilterOperator.EQUALS
    }

    /**
     * Every emission maps to the same groupedFilters instance, which the load in init fills in
     * place after this flow is created.
     */
    override val filterSummary: StateFlow<Map<String, List<NrpEntityFilterListResultsTagKeys>>> = tagValueQuery
        .map { groupedFilters }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), groupedFilters)

    override fun setTagValue(value: String) {
        tagValueQuery.value = value
    }

    override fun reset() {
        expanded.value = true
    }

    override fun submit() {
        // Swapping in a new empty map discards every committed selection, while appliedFilters
        // keeps the parsed ones.
        selectedFilters.value = LinkedHashMap()
    }

    override fun setTagKey(key: NrpEntityFilterListResultsTagKeys) {
        viewModelScope.launch {
            valuesLoading.value = true
            // Values for "nr.team" are narrowed only by account; other keys are also narrowed by
            // every selected filter except the one for whichever key selectedKey holds at the
            // moment of the call.
            val idF = if (key.key== "nr.team") {
                getAccountIdFilter()
            } else {
                getSelectedRange().first
            }
            entityFilterListValuesUseCase.invoke(
                querySourceHeader,
                querySourceHeaderFeature,
                domain,
                entityType,
                idF,
                "",
                key.key,
            ).onSuccess { vals ->
                valuesLoading.value = false
                // Only the matching entry gets the fetched values and becomes selectedKey; if
                // nothing in tagKeyList matches (as with the synthetic entity-type key),
                // selectedKey is left unchanged. groupedFilters still holds the original objects,
                // not these copies.
                val updated = tagKeyList.value.map {
                    if (it.key == key.key) {
                        @Suppress("UNCHECKED_CAST")
                        val copy = it.copy(values = vals as List<String>)
                        selectedKey.value = copy
                        copy
                    } else {
                        it.copy()
                    }
                }
                tagKeyList.value = updated

                // Pre-populate from existing filter
                val existing = selectedKey.value?.key?.let { selectedFilters.value[it] }
                // Restores a committed choice for the key: value-list operators refill the
                // checkbox selection, and the other operators put their stored value back into the
                // text field. Entries written by init and refresh for LIKE operators hold a single
                // value.
                if (existing != null) {
                    val (op, values) = existing
                    setOperator(op)
                    when (op) {
                        EntityFilterOperator.EQUALS, EntityFilterOperator.NOT_EQUALS -> {
                            selectedValues.value = values.toMutableSet()
                            updateSelectAllState(searchState.value)
                        }
                        else -> {
                            setSearchQuery(values.first())
                        }
                    }
                }
            }.onFailure { error ->
                valuesLoading.value = false
                errorMessage.value = error.message ?: "Unknown error"
            }
        }
    }

    override val results: MutableStateFlow<String> = tagValueQuery
    override fun isLoading(): Boolean {
        // Map equality compares keys, operators and value collections, so this returns true
        // whenever the selection differs from the filters parsed at construction.
        return appliedFilters != selectedFilters.value
    }

    override val selectedItems: MutableStateFlow<Boolean> = showAll

    override fun getSelectedRange(): Pair<String, Int> {
        val currentKey = selectedKey.value?.key ?: ""
        // Example: with accountId 5, selections env={prod} and region={a, b}, and current key
        // region, the result is "(accountId = 5) AND `tags.env` <symbol> 'prod'". The count
        // returned is 2, because it includes the excluded key.
        val whereClause = filterCount.value.entries
            .filter { (key, _) -> key != currentKey }
            .joinToString(" AND ") { (key, entry) ->
                var op = entry.first.symbol
                val vals = entry.second
                val valueStr = if (vals.size  > 1) {
                    op = entry.first.multiValueSymbol
                    "(${vals.joinToString(", ") { quoteValue(it) }})"
                } else {
                    // An empty value set produces the quoted empty string ''.
                    quoteValue(vals.firstOrNull() ?: "")
                }
                "`tags.$key` $op $valueStr"
            }
        val idF = getAccountIdFilter()
        val total = filterCount.value.size
        val finalClause = if (idF.isNotBlank()) {
            if (whereClause.isNotBlank()) "$idF AND $whereClause" else idF
        } else {
            whereClause
        }

        return Pair(finalClause, total)
    }

    override fun setVisible(visible: Boolean) {
        showAllValues.value = visible
    }

    override val errors: MutableStateFlow<Boolean> = expanded

    override fun onClose() {
        expanded.value = false
    }

    override fun removeTagKey(key: NrpEntityFilterListResultsTagKeys) {
        selectedKey.value = key
    }

    override val tagKeyState = selectedKey
    override val tagKeys: MutableStateFlow<Boolean> = loading
    override fun getTagValue(key: NrpEntityFilterListResultsTagKeys): String? {
        if (key.key == entityTypeKey) {
            return key.values?.firstOrNull()
        }
        // One value gives "<symbol> value", several give for example "<symbol> 3 Selected", and a
        // key with no committed filter gives null.
        val prev = selectedFilters.value[key.key]
        return prev?.let { (op, values) ->
            if (values.size == 1) {
                "${op.symbol} ${values.first()}"
            } else {
                "${op.symbol} ${values.size} Selected"
            }
        }
    }

    override fun setTagName(name: String) {
        // Building a new set and assigning it makes the StateFlow emit, whereas a change in place
        // would not be seen by collectors.
        val current = selectedValues.value.toMutableSet()

        if (current.contains(name)) {
            current.remove(name)
        } else {
            current.add(name)
        }
        selectedValues.value = current
        updateSelectAllState(searchState.value)
    }

    override val entityCount: MutableStateFlow<EntityFilterOperator> = operator
    override val filterCount = selectedFilters
    override val searchState: StateFlow<List<String>> = valueSearch
        .map { query ->
            if (query.all { it == '*'}) {
                selectedKey.value?.values ?: emptyList<String>()
            } else {
                // '*' becomes ".*". Other characters are matched literally, and a match
                // anywhere in the value counts.
                selectedKey.value?.values?.filter { keyName ->
                    keyName.contains(Regex(query.split("*").joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE))
                } ?: emptyList<String>()
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), (selectedKey.value?.values ?: emptyList<String>()))

    override fun setExpanded(expanded: Boolean) {
        showAll.value = expanded
    }

    override val filterValue = operatorText
    override val availableTags = errorMessage

    override fun setEnabled(enabled: Boolean) {
        // Selecting all replaces the selection with just the currently visible values, dropping
        // any outside the search. Deselecting removes only the visible ones, from the current set
        // in place.
        selectAllState.value = ToggleableState(enabled)
        if (enabled) {
            selectedValues.value = searchState.value.toMutableSet()
        } else {
            selectedValues.value.removeAll(searchState.value.toSet())
        }
    }

    override fun setPlaceholder(text: String) {
        valueSearch.value = text
    }

    override val loadingState: MutableStateFlow<MutableSet<String>> = selectedValues
    override val searchText: String = entityTypeKey
    override val history: MutableStateFlow<Boolean> = valuesLoading
    override val suggestions: MutableStateFlow<Boolean> = showAllValues
    override val pendingChanges = selectAllState

    /**
     * Commits the editing state for the selected key: a non-empty value selection for EQUALS or
     * NOT_EQUALS, or non-blank text for LIKE or NOT_LIKE. Anything else removes the key's entry.
     * The map is changed in place.
     */
    override fun refresh() {
        val key = selectedKey.value ?: return
        val op = operator.value

        when {
            selectedValues.value.isNotEmpty() &&
                    (op == EntityFilterOperator.EQUALS || op == EntityFilterOperator.NOT_EQUALS) -> {
                selectedFilters.value.put(key.key, op to selectedValues.value.toMutableSet())
            }

            filterValue.value.isNotBlank() &&
                    (op == EntityFilterOperator.LIKE || op == EntityFilterOperator.NOT_LIKE) -> {
                selectedFilters.value.put(key.key, op to mutableSetOf(filterValue.value))
            }

            else -> {
                selectedFilters.value.remove(key.key)
            }
        }
    }

    companion object {
        /**
         * Input must be wrapped in parentheses, or the result is empty. Text between quoted items
         * is skipped, and an unterminated quote stops the scan but keeps the values already read;
         * "('a', 'b\'c')" gives [a, b'c].
         */
        private fun parseValueList(listContent: String): ArrayList<String> {
            val values = ArrayList<String>()
            val cleaned = listContent.trim()
            if (cleaned.startsWith("(") && cleaned.endsWith(")")) {
                val inner = cleaned.substring(1, cleaned.length - 1)
                var i = 0
                while (i < inner.length) {
                    val c = inner[i]
                    if (c == '\'') {
                        val read = readQuoted(inner, i) ?: break
                        values.add(read.first)
                        i = read.second + 1
                    } else {
                        i++
                    }
                }
            }
            return values
        }

        /**
         * Returns null when there is no quote at all or the first quoted value never closes.
         */
        private fun extractQuotedValue(input: String): String? {
            val start = input.indexOf("'")
            if (start == -1) return null
            return readQuoted(input, start)?.first
        }

        /**
         * Backslashes are escaped before quotes; in the reverse order, the backslashes added for
         * quotes would be doubled. O'Brien becomes 'O\'Brien', which readQuoted reads back
         * unchanged.
         */
        private fun quoteValue(value: String): String =
            "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'"

        /**
         * Returns the unescaped text and the index of the closing quote, which lets callers resume
         * scanning after it. A backslash takes the next character literally. A trailing backslash
         * is kept as text, and the missing closing quote then gives null.
         */
        private fun readQuoted(input: String, start: Int): Pair<String, Int>? {
            val sb = StringBuilder()
            var i = start + 1
            while (i < input.length) {
                val c = input[i]
                if (c == '\\' && i + 1 < input.length) {
                    sb.append(input[i + 1])
                    i += 2
                    continue
                }
                if (c == '\'') return sb.toString() to i
                sb.append(c)
                i++
            }
            return null
        }
    }
}
