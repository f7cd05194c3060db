/*
 * Supplies errors-inbox data to the shared reorderable filter screen. A fixed list of error
 * attributes is offered for filtering. Choosing one updates the draft filter and its operators. It
 * then asks the DAO for value suggestions, using the applied filters as a where clause along with
 * the current time range and entity selection. Results reach the UI only through callbacks, each
 * as a DataLoaded built from the shared draftFilter, supportedOperators and filterList state.
 */
package com.newrelic.feature.errors_inbox.filter.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.api.QuerySource
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.dao.ZennoNoRepository as ZennoNoDao
import com.newrelic.feature.errors_inbox.ui.entityselector.EntitySelectorStore
import com.newrelic.feature.filter.ReorderableFilterViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.features.ProductFeatures
import app.filter.NrqlFilterRegistry
import app.galvedor.filter.DataLoaded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ZennoNoFilterViewModel(
    savedStateHandle: SavedStateHandle,
    registry: NrqlFilterRegistry,
    accountProvider: AccountProvider,
    val entitySelector: EntitySelectorStore,
    val timePicker: EntityTimeStore,
    val entityDao: ZennoNoDao,
) : ReorderableFilterViewModel(savedStateHandle, registry, accountProvider) {

    override fun getAttributes(
        callback: (DataLoaded) -> Unit
    ) {
        // Runs on the IO dispatcher, so the callback is invoked off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val attributes = listOf(
                FilterAttribute("error.group.metadata.state"),
                FilterAttribute("error.group.metadata.assignedUser"),
                FilterAttribute("error.group.metadata.regression"),
                FilterAttribute("error.expected"),
                FilterAttribute("application.version"),
                FilterAttribute("error.group.name"),
                FilterAttribute("error.group.source"),
                FilterAttribute("error.group.message"),
                FilterAttribute("entity.name"),
            )
            // Storing the attributes in filterList lets later value lookups return them as their
            // attribute list.
            filterList.addAll(attributes)
            val nql = emptyList<FilterItem>()
            val queryText = ""
            // No query items or text are sent here; values arrive later through
            // getValuesForAttribute.
            callback(DataLoaded(draftFilter, attributes, supportedOperators, nql, queryText))
        }
    }

    /**
     * Returns an empty string, so callers get no NRQL text from this screen.
     */
    override fun getQueryText(): String {
        return ""
    }

    override fun getValuesForAttribute(
        attribute: FilterAttribute,
        callback: (DataLoaded) -> Unit
    ) {
        // Operators and draftFilter are updated before the fetch, so the DataLoaded sent on
        // success reflects the chosen attribute.
        viewModelScope.launch {
            supportedOperators =
                draftFilter.getPossibleOperators(attribute.type)
            draftFilter =
                draftFilter.copy(attribute = attribute)
            // Reads the registry's filters under the empty-string key; if none are stored, the
            // clause is built from an empty list.
            val filters = (settings as NrqlFilterRegistry).filters.value[""] ?: emptyList()
            // Strip the outer parentheses from the combined filter clause
            val query = NrqlFilter.whereClause(filters)
                .removePrefix("( ")
                .removeSuffix(" )")

            // For example, a clause of "( a = 1 AND b = 2 )" reaches the DAO as "a = 1 AND b = 2";
            // a clause without those exact outer markers passes unchanged.
            val suggestions = entityDao
                .getFieldSuggestions(
                    where = query,
                    timeRange = timePicker.currentTime(),
                    accountId = entitySelector.currentEntityGuids(),
                    accountNames = listOf(attribute.key),
                    features = ProductFeatures.ERRORS_INBOX,
                    analyticsSource = QuerySource.Feature.ERROR_GROUP_DETAIL,
                )
            // Only success triggers the callback; on failure no callback is made. Each suggestion
            // string becomes a FilterItem whose label and key are both that string.
            suggestions.onSuccess { values ->
                callback(
                    DataLoaded(
                        filter = draftFilter,
                        attributes = filterList,
                        operator = supportedOperators,
                        values = values.map { FilterItem(label = it, key = it) },
                        guid = "",
                    )
                )
            }
        }
    }
}
