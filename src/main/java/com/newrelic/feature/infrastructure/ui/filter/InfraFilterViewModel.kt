/*
 * Supplies infrastructure data and filter saving to the shared reorderable filter base class. The
 * "infra_key_arg" saved-state argument chooses the scope: without it, the "Infra_Global" key
 * selects global attribute and value queries. With it, the key is an entity GUID whose metric type
 * drives local queries over the picker's current time window. Attribute loads append to
 * filterList, which value results then carry as their attribute list.
 */
package com.newrelic.feature.infrastructure.ui.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.domain.infrastructure.dao.InfrastructureDao
import com.newrelic.feature.filter.ReorderableFilterViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import app.galvedor.filter.DataLoaded
import app.infra.InfraRepository
import app.infra.filters.InfraFilterRepository
import kotlinx.coroutines.launch

class InfraFilterViewModel(
    savedStateHandle: SavedStateHandle,
    accountProvider: AccountProvider,
    private val infraSettings: InfraFilterRepository,
    private val dao: InfrastructureDao,
    private val metricTypes: InfraRepository,
    private val timePicker: EntityTimeStore,
) : ReorderableFilterViewModel(
    savedStateHandle,
    infraSettings,
    accountProvider,
) {
    /**
     * Runs in viewModelScope, so the save can be cancelled if the view model is cleared before it
     * finishes.
     */
    override fun applyFilters() {
        viewModelScope.launch {
            // In the global scope, valid filters address their attribute under the "tags." prefix
            val modifiedFilters = filters.value.map { it.filter }.filterNot { it.attribute == null }
                .mapNotNull { filter ->
                    if (filter.attribute?.key?.startsWith("tags.") == true || !filter.isValid || getQueryText() != "Infra_Global") filter
                    else filter.attribute?.let {
                        // Example: in global scope a valid filter on "hostname" is saved on
                        // "tags.hostname". A filter already on "tags.hostname", an invalid filter,
                        // or any filter in an entity scope passes through unchanged. Filters
                        // without an attribute were dropped above, so this let never yields null.
                        filter.copy(attribute = it.copy(key = "tags.${it.key}"))
                    }
                }
            // The key passed is the same one that chose the scope, keeping global and per-entity
            // filter sets apart.
            settings.applyFilters(
                key = getQueryText(), filters = modifiedFilters
            )
        }
    }

    override fun getAttributes(callback: (DataLoaded) -> Unit) {
        viewModelScope.launch {
            val entityGuid = getQueryText()
            val data = if (entityGuid == "Infra_Global") {
                // Global attributes are queried with an empty time window. The current account
                // must be non-null here, or !! throws inside the coroutine.
                dao.getGlobalFilterAttributes(
                    accountProvider.getCurrentAccount()!!.id, timeWindow = ""
                )
            } else {
                // The entity's metric type becomes the event type. Only when it is "Metric" is
                // spareFlow's current value sent as fromValue; otherwise null is sent.
                val selectedMetricType = metricTypes.metricType(entityGuid)
                dao.getLocalFilterAttributes(
                    accountId = accountProvider.getCurrentAccount()!!.id,
                    timeWindow = timePicker.currentTime(),
                    eventType = selectedMetricType,
                    fromValue = if (selectedMetricType == "Metric") infraSettings.spareFlow.value else null,
                )
            }
            // Only a successful result reaches the callback; on failure nothing is delivered.
            // Hosts are appended to filterList so later value lookups can return them.
            data.onSuccess { hosts ->
                filterList.addAll(hosts)
                callback(
                    DataLoaded(
                        filter = draftFilter,
                        attributes = hosts,
                        operator = supportedOperators,
                        values = emptyList(),
                        guid = getQueryText(),
                    )
                )
            }
        }
    }

    /**
     * Every scope branch compares against this value, so a missing argument always means global
     * scope.
     */
    override fun getQueryText(): String {
        return savedStateHandle.get<String>("infra_key_arg") ?: "Infra_Global"
    }

    override fun getValuesForAttribute(
        attribute: FilterAttribute,
        callback: (DataLoaded) -> Unit,
    ) {
        viewModelScope.launch {
            val entityGuid = getQueryText()
            // Global value lookups send no time window, event type or fromValue.
            val value = if (entityGuid == "Infra_Global") {
                dao.getValuesForGlobalFilterAttribute(
                    accountId = accountProvider.getCurrentAccount()!!.id,
                    attribute = attribute.key,
                )
            } else {
                val selectedMetricType = metricTypes.metricType(entityGuid)
                dao.getValuesForLocalFilterAttribute(
                    accountId = accountProvider.getCurrentAccount()!!.id,
                    eventType = selectedMetricType,
                    attribute = attribute.key,
                    timeWindow = timePicker.currentTime(),
                    fromValue = if (selectedMetricType == "Metric") infraSettings.spareFlow.value else null,
                )
            }
            // Values are deduplicated by label, keeping the first of each. The attribute list
            // comes from filterList, not from this query.
            value.onSuccess { values ->
                DataLoaded(
                    filter = draftFilter,
                    attributes = filterList,
                    operator = supportedOperators,
                    values = values.distinctBy { it.label },
                    guid = getQueryText(),
                ).run(callback)
            }
        }
    }
}
