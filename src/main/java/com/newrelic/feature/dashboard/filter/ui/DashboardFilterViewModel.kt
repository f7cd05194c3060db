/*
 * Feeds the reorderable filter screen with dashboard data. It reads three navigation arguments and
 * loads the parent dashboard's attributes and filter list. It then fetches values for a chosen
 * attribute, passing along the attribute names stored by getAttributes. Results reach the screen
 * as DataLoaded callbacks, built from draft and filter state held in the base class.
 */
package com.newrelic.feature.dashboard.filter.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.feature.filter.ReorderableFilterViewModel
import app.galvedor.filter.DataLoaded
import app.galvedor.filter.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dao.DashboardDAO
import app.galvedor.filter3.QueryTextStore

class DashboardFilterViewModel(
    savedStateHandle: SavedStateHandle,
    queryTextStore: QueryTextStore,
    accountProvider: AccountProvider,
    private val dashboardDao: DashboardDAO
) : ReorderableFilterViewModel(savedStateHandle, queryTextStore, accountProvider) {

    /**
     * checkNotNull throws IllegalStateException if an argument is absent, so construction fails.
     */
    val parentGuid: String = checkNotNull(savedStateHandle["parent_guid_arg"])
    val guid: String = checkNotNull(savedStateHandle["guid_arg"])
    val time: String = checkNotNull(savedStateHandle["time_arg"])
    /**
     * Each successful getAttributes appends to this list without clearing it.
     */
    private val attributes = arrayListOf<String>()

    override fun getAttributes(callback: (DataLoaded) -> Unit) {
        // The callback is invoked on this IO-dispatcher coroutine, not the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // With no current account nothing loads and the callback never fires.
            val account = accountProvider.getCurrentAccount() ?: return@launch
            // Loads the attributes and the filter list for the parent dashboard
            val result = dashboardDao.getTablesAndAttributesForGuid(account.id, parentGuid)

            // Success and failure are exclusive: a failure shows the error marker, a success calls
            // back once.
            if (result.isFailure) uiState.value.value = Marker.first

            if (result.isSuccess) {
                val (attributes, tables) = result.getOrThrow()

                @Suppress("UNCHECKED_CAST")
                this@DashboardFilterViewModel.attributes.addAll(attributes as List<String>)
                @Suppress("UNCHECKED_CAST")
                filterList.addAll(tables as List<FilterAttribute>)
                // The value list is empty here because values load later, per attribute.
                callback(DataLoaded(draftFilter, filterList, supportedOperators, emptyList(), guid))
            }
        }
    }

    /**
     * Throws ClassCastException if settings is not a QueryTextStore.
     */
    override fun getQueryText(): String = (settings as QueryTextStore).query.value

    override fun getValuesForAttribute(attribute: FilterAttribute, callback: (DataLoaded) -> Unit) {
        // Uses the scope's default dispatcher, unlike getAttributes.
        viewModelScope.launch {
            // These update before the account check, so they change even when no values load.
            supportedOperators = draftFilter.getPossibleOperators(attribute.type)
            draftFilter = draftFilter.copy(attribute = attribute)

            val account = accountProvider.getCurrentAccount() ?: return@launch
            // Uses the attributes loaded by getAttributes, which stay empty until a load
            // succeeds.
            val result =
                dashboardDao.getValuesForAttribute(account.id, attribute.key, attributes, 1440)

            if (result.isSuccess) {
                val values = result.getOrThrow()
                // Label and key are the same string, e.g. "prod" gives label "prod" and key
                // "prod".
                val items = values.map {
                    FilterItem(
                        label = it,
                        key = it,
                    )
                }
                callback(DataLoaded(draftFilter, filterList, supportedOperators, items, guid))
            }
        }
    }
}
