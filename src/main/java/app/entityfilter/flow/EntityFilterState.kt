package app.entityfilter.flow

import androidx.compose.ui.state.ToggleableState
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys
import com.pribeto.feature.entityfilter.enums.EntityFilterOperator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State and actions of the entity filter, as its one implementation (NrpEntityListFilterViewModel)
 * declares them. Every property is an observable holder except searchText; getSelectedRange and
 * getTagValue return plain values and isLoading returns a boolean.
 * (The Java EntityFilterState of the tree names these with minified flow types; the view model
 * overrides Kotlin properties, which a Java interface cannot declare.)
 */
interface EntityFilterState {
    fun setSearchQuery(query: String)

    fun setOperator(op: EntityFilterOperator)

    fun clearFilters()

    val filterSummary: StateFlow<Map<String, List<NrpEntityFilterListResultsTagKeys>>>

    fun setTagValue(value: String)

    fun onClose()

    fun refresh()

    fun setTagKey(key: NrpEntityFilterListResultsTagKeys)

    fun getSelectedRange(): Pair<String, Int>

    fun isLoading(): Boolean

    val tagKeys: MutableStateFlow<Boolean>

    val tagKeyState: MutableStateFlow<NrpEntityFilterListResultsTagKeys?>

    fun setEnabled(enabled: Boolean)

    val results: MutableStateFlow<String>

    fun reset()

    fun removeTagKey(key: NrpEntityFilterListResultsTagKeys)

    val errors: MutableStateFlow<Boolean>

    val selectedItems: MutableStateFlow<Boolean>

    fun getTagValue(key: NrpEntityFilterListResultsTagKeys): String?

    fun setTagName(name: String)

    val loadingState: MutableStateFlow<MutableSet<String>>

    val entityCount: MutableStateFlow<EntityFilterOperator>

    val searchState: StateFlow<List<String>>

    fun setExpanded(expanded: Boolean)

    val filterValue: MutableStateFlow<String>

    val filterCount: MutableStateFlow<MutableMap<String, Pair<EntityFilterOperator, Collection<String>>>>

    fun setVisible(visible: Boolean)

    fun setPlaceholder(text: String)

    val history: MutableStateFlow<Boolean>

    val searchText: String

    val availableTags: MutableStateFlow<String>

    val suggestions: MutableStateFlow<Boolean>

    val pendingChanges: MutableStateFlow<ToggleableState>

    fun submit()
}
