/*
 * Fetches infrastructure data through injected query objects and turns their HTTP results into
 * domain models: events, alertable entities, filter attributes and values, group-by options, saved
 * views with suggested filters, and facet tables. Each table method may first look up alertable
 * entities through getFilteredAlertableEntites. It then passes their GUIDs or names to a table
 * query and hands a successful response to processSuccessResponse, which can fetch entity health
 * by GUID before InfraTableMapper builds the table. Most failures come back as a failed Result,
 * but the entity and health lookups log the error and return an empty list. The class keeps no
 * state between calls.
 */
package com.newrelic.domain.infrastructure.dao

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.domain.Tag
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.data.infrastructure.models.InfraTableResponse
import com.newrelic.data.infrastructure.query.GetHostNetworkTableQuery
import com.newrelic.data.infrastructure.query.GetHostProcessesTableQuery
import com.newrelic.data.infrastructure.query.GetHostStorageTableQuery
import com.newrelic.data.infrastructure.query.GetHostSystemTableQuery
import com.newrelic.data.infrastructure.query.GetInfraContainerTableQuery
import com.newrelic.data.infrastructure.query.GetInfraEventsQuery
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery
import com.newrelic.data.infrastructure.query.GetInfraGlobalAttributeValuesQuery
import com.newrelic.data.infrastructure.query.GetInfraGlobalAttributesQuery
import com.newrelic.data.infrastructure.query.GetInfraGroupByQuery
import com.newrelic.data.infrastructure.query.GetInfraHealthForGuidsQuery
import com.newrelic.data.infrastructure.query.GetInfraLocalAttributeValuesQuery
import com.newrelic.data.infrastructure.query.GetInfraLocalAttributesQuery
import com.newrelic.data.infrastructure.query.GetInfraNetworkTableQuery
import com.newrelic.data.infrastructure.query.GetInfraProcessesTableQuery
import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery
import com.newrelic.data.infrastructure.query.GetInfraStorageTableQuery
import com.newrelic.data.infrastructure.query.GetInfraSuggestedFiltersQuery
import com.newrelic.data.infrastructure.query.GetInfraSystemTableQuery
import com.newrelic.network.http.HttpResult
import infrastructure.InfraEvent
import infrastructure.InfraSavedAndSuggestedFilters
import infrastructure.InfraSavedView
import infrastructure.InfrastructureTableScreenData
import format.TimeFormatter
import infra.table.InfraTableMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlin.Result

/**
 * Takes one query object per remote request as a constructor argument and creates none itself, so
 * every method's network behaviour comes from these injected instances.
 */
class InfrastructureDao(
    private val hostNetworkTableQuery: GetHostNetworkTableQuery,
    private val hostProcessesTableQuery: GetHostProcessesTableQuery,
    private val hostStorageTableQuery: GetHostStorageTableQuery,
    private val hostSystemTableQuery: GetHostSystemTableQuery,
    private val containerTableQuery: GetInfraContainerTableQuery,
    private val eventsQuery: GetInfraEventsQuery,
    private val filteredEntitiesGraphQuery: GetInfraFilteredEntitiesGraphQuery,
    private val globalAttributeValuesQuery: GetInfraGlobalAttributeValuesQuery,
    private val globalAttributesQuery: GetInfraGlobalAttributesQuery,
    private val groupByQuery: GetInfraGroupByQuery,
    private val healthForGuidsQuery: GetInfraHealthForGuidsQuery,
    private val localAttributeValuesQuery: GetInfraLocalAttributeValuesQuery,
    private val localAttributesQuery: GetInfraLocalAttributesQuery,
    private val networkTableQuery: GetInfraNetworkTableQuery,
    private val processesTableQuery: GetInfraProcessesTableQuery,
    private val savedViewsQuery: GetInfraSavedViewsQuery,
    private val storageTableQuery: GetInfraStorageTableQuery,
    private val suggestedFiltersQuery: GetInfraSuggestedFiltersQuery,
    private val systemTableQuery: GetInfraSystemTableQuery
) {

    // ---------------------------------------------------------------------------
    // Events
    // ---------------------------------------------------------------------------

    suspend fun getEvents(
        accountId: Long,
        entityTypeList: List<NrqlFilter>,
        infraTypeList: List<NrqlFilter>,
        since: Long,
        until: Long,
        searchQuery: String?,
        isEnabled: Boolean
    ): Result<List<InfraEvent>> {
        // An HTTP error becomes a failed Result without being logged, unlike the filter-attribute
        // methods below.
        return when (val result = eventsQuery.getHttpResult(
            accountId, entityTypeList, infraTypeList, since, until, searchQuery, isEnabled
        )) {
            is HttpResult.Success -> Result.success(result.data.map { item ->
                val timestamp = item.timestamp?.toLong()
                // The raw timestamp is converted to Long before formatting. A missing timestamp
                // gives an empty string rather than a formatted one, so every event still carries
                // a non-null timestamp text.
                val timestampStr = timestamp?.let { TimeFormatter.formatTimestamp(it, "MMM d, h:mm:ss a") } ?: ""
                // A null entity key or summary becomes an empty string, so each response item
                // yields exactly one event and none is dropped.
                InfraEvent(
                    entityKey = item.entityKey ?: "",
                    summary = item.summary ?: "",
                    timestamp = timestampStr
                )
            })
            is HttpResult.Error -> Result.failure(result.asException)
        }
    }

    // ---------------------------------------------------------------------------
    // Entities / Filters
    // ---------------------------------------------------------------------------

    suspend fun getFilteredAlertableEntites(
        accountId: Long,
        entityTypes: List<NrqlFilter>,
        entityNames: List<NrqlFilter>
    ): List<Entity.AlertableEntity> {
        // Each result item is mapped to an AlertableEntity with fallbacks: account id -1, empty
        // strings for domain, type, guid and name, a constant false fifth argument, and reporting
        // false when missing. Tags whose key is null or empty are dropped, and a tag with null
        // values gets an empty list.
        return when (val result = filteredEntitiesGraphQuery.getHttpResult(accountId, entityTypes, entityNames)) {
            is HttpResult.Success -> result.data.map { item ->
                Entity.AlertableEntity(
                    item.accountId ?: -1L,
                    item.domain ?: "",
                    item.type ?: "",
                    item.guid ?: "",
                    false,
                    item.name ?: "",
                    item.tags?.let { tags ->
                        ArrayList(tags.filter { !it?.key.isNullOrEmpty() }.map { tag ->
                            Tag(key = tag?.key ?: "", values = tag?.values ?: emptyList())
                        })
                    } ?: ArrayList(),
                    alertSeverity = AlertSeverity.fromValue(item.alertSeverity),
                    reporting = item.reporting ?: false
                )
            }
            is HttpResult.Error -> {
                // The error is logged and swallowed, so callers cannot tell a failed lookup from
                // no matches. In the table methods, an empty entity list then makes
                // processSuccessResponse fall back on getHealthForGuids when the filter facets by
                // GUID.
                NRLogger.logError(TAG, result.asException)
                // The empty list lets callers map GUIDs without a null check.
                emptyList()
            }
        }
    }

    /**
     * Decides each attribute's type from the sample value sent with it: "42.5" parses as a double
     * and becomes "numeric", while "linux" or a null value becomes "string".
     */
    suspend fun getGlobalFilterAttributes(accountId: Long, timeWindow: String): Result<List<FilterAttribute>> {
        return when (val result = globalAttributesQuery.getHttpResult(accountId, timeWindow)) {
            is HttpResult.Success -> {
                // Keeps the response order and does not remove duplicate keys. Each entry with a
                // non-empty key adds one attribute.
                val attributes = mutableListOf<FilterAttribute>()
                for (tag in result.data) {
                    // Entries with a null or empty key are skipped rather than failing the whole
                    // call.
                    if (!tag.key.isNullOrEmpty()) {
                        val type = try {
                            if (tag.value?.toDoubleOrNull() != null) {
                                "numeric"
                            } else {
                                "string"
                            }
                        } catch (_: Exception) {
                            "string"
                        }
                        attributes.add(FilterAttribute(tag.key, type))
                    }
                }
                // A successful response whose entries all lack keys still succeeds, with an empty
                // list.
                Result.success(attributes)
            }
            is HttpResult.Error -> {
                // Unlike getEvents, the error is logged before being returned as a failure.
                NRLogger.logError(TAG, result.asException)
                Result.failure(result.asException)
            }
        }
    }

    /**
     * Returns attributes typed by the server's own type field rather than inferred from a value,
     * unlike getGlobalFilterAttributes.
     */
    suspend fun getLocalFilterAttributes(
        accountId: Long,
        timeWindow: NRTime,
        eventType: String,
        fromValue: String?
    ): Result<List<FilterAttribute>> {
        // The query takes eventType before timeWindow, which is the reverse of this method's
        // parameter order. fromValue is forwarded as is, null included.
        return when (val result = localAttributesQuery.getHttpResult(accountId, eventType, timeWindow, fromValue)) {
            is HttpResult.Success -> {
                // mapNotNull drops items whose key is null or empty; the remaining items keep
                // their response order.
                Result.success(result.data.mapNotNull { item ->
                    if (!item.key.isNullOrEmpty()) {
                        FilterAttribute(item.key, item.type)
                    } else null
                })
            }
            is HttpResult.Error -> {
                NRLogger.logError(TAG, result.asException)
                Result.failure(result.asException)
            }
        }
    }

    /**
     * Produces selectable values for one global attribute. Each item supplies both a key and a
     * value, and its type is inferred from the value.
     */
    suspend fun getValuesForGlobalFilterAttribute(
        accountId: Long,
        attribute: String
    ): Result<List<FilterItem>> {
        // Errors are logged and returned as a failed Result, matching the other filter lookups.
        return when (val result = globalAttributeValuesQuery.getHttpResult(accountId, attribute)) {
            is HttpResult.Success -> {
                // An item is kept only when both its key and its value are non-empty.
                Result.success(result.data.mapNotNull { item ->
                    if (!item.key.isNullOrEmpty() && !item.value.isNullOrEmpty()) {
                        val type = try {
                            // A value such as "3" parses as a double and is typed "numeric"; a
                            // value such as "prod" is typed "string".
                            if (item.value?.toDoubleOrNull() != null) "numeric" else "string"
                        } catch (_: Exception) { "string" }
                        // The value becomes the visible label, while the item's own key is kept as
                        // the key.
                        FilterItem(label = item.value, key = item.key, type = type)
                    } else null
                })
            }
            is HttpResult.Error -> {
                NRLogger.logError(TAG, result.asException)
                Result.failure(result.asException)
            }
        }
    }

    /**
     * Lists values for an event-scoped attribute; the response here is a list of plain strings,
     * not key-value items.
     */
    suspend fun getValuesForLocalFilterAttribute(
        accountId: Long,
        timeWindow: NRTime,
        attribute: String,
        eventType: String,
        fromValue: String?
    ): Result<List<FilterItem>> {
        // When fromValue is null, the call uses the four-argument form instead of passing null
        // through.
        val result = if (fromValue == null) {
            localAttributeValuesQuery.getHttpResult(accountId, attribute, eventType, timeWindow)
        } else {
            localAttributeValuesQuery.getHttpResult(accountId, attribute, eventType, timeWindow, fromValue)
        }

        return when (result) {
            is HttpResult.Success -> {
                // Null or empty strings are dropped; each remaining string serves as both label
                // and key.
                Result.success(result.data.mapNotNull { value ->
                    if (!value.isNullOrEmpty()) {
                        // The type comes from InfraTableMapper.inferValueType instead of the
                        // double-parsing test used for global values.
                        FilterItem(
                            label = value,
                            key = value,
                            type = InfraTableMapper.inferValueType(value)
                        )
                    } else null
                })
            }
            is HttpResult.Error -> {
                NRLogger.logError(TAG, result.asException)
                Result.failure(result.asException)
            }
        }
    }

    /**
     * Builds group-by options from the response keys, with a readable label made by
     * camelCaseToLabel and the server's type passed through.
     */
    suspend fun getGroupByAttributes(accountId: Long, timeWindow: String): Result<List<FilterItem>> {
        return when (val result = groupByQuery.getHttpResult(accountId, timeWindow)) {
            is HttpResult.Success -> {
                // Unlike the other filter lookups, no item is skipped here, so an empty key still
                // produces an option.
                Result.success(result.data.map { item ->
                    FilterItem(
                        label = item.key.camelCaseToLabel(),
                        key = item.key,
                        type = item.type
                    )
                })
            }
            is HttpResult.Error -> {
                // The error is logged and returned as a failed Result.
                NRLogger.logError(TAG, result.asException)
                Result.failure(result.asException)
            }
        }
    }

    // ---------------------------------------------------------------------------
    // Tables
    // ---------------------------------------------------------------------------

    suspend fun getProcessesTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityTypes: List<NrqlFilter>,
        entityNames: List<String>,
        filter: FilterItem,
        timeWindow: NRTime
    ): Result<InfrastructureTableScreenData> {
        // Whole flow runs inside try: entity lookup, process query and table building. This means
        // an exception from any of them, including one thrown inside processSuccessResponse,
        // becomes a failed Result.
        return try {
            // With both filter lists empty no entity lookup is made. entities stays empty, and
            // processSuccessResponse may later fetch health for the GUIDs found in the response
            // instead.
            val entities = if (eventTypes.isEmpty() && entityTypes.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityTypes)
            }
            // The looked-up entities' GUIDs are sent with "entityGuid" as the attribute name
            // handed alongside them; the list is empty when no lookup ran.
            val entityGuids = entities.map { it.guid }
            when (val result = processesTableQuery.getHttpResult(
                accountId, eventTypes, "entityGuid", entityGuids, entityNames,
                feature = QuerySource.Feature.INFRA_HOST_PROCESSES_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "processId")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            // A CancellationException must escape so that cancelling the calling coroutine still
            // stops it; the broad catch below would otherwise swallow it.
            if (exception is CancellationException) throw exception
            // Apart from cancellation, any exception from the lookups or from building the table is returned as a failed
            // Result rather than thrown.
            Result.failure(exception)
        }
    }

    /**
     * Follows the same steps as getProcessesTableValues but runs the network table query under its
     * own feature tag.
     */
    suspend fun getNetworkTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityTypes: List<NrqlFilter>,
        entityNames: List<String>,
        filter: FilterItem,
        timeWindow: NRTime
    ): Result<InfrastructureTableScreenData> {
        // Passing "processId" as the key makes processSuccessResponse look for the "entityGuid"
        // facet.
        return try {
            val entities = if (eventTypes.isEmpty() && entityTypes.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityTypes)
            }
            val entityGuids = entities.map { it.guid }
            when (val result = networkTableQuery.getHttpResult(
                accountId, eventTypes, "entityGuid", entityGuids, entityNames,
                feature = QuerySource.Feature.INFRA_HOST_NETWORK_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "processId")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            // Cancellation is rethrown for the same reason as in getProcessesTableValues.
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
    }

    /**
     * Follows the same steps as getProcessesTableValues with the storage table query and the
     * storage feature tag.
     */
    suspend fun getStorageTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityTypes: List<NrqlFilter>,
        entityNames: List<String>,
        filter: FilterItem,
        timeWindow: NRTime
    ): Result<InfrastructureTableScreenData> {
        // An HTTP error from the table query returns its throwable as a failure without logging;
        // only the entity lookup logs.
        return try {
            val entities = if (eventTypes.isEmpty() && entityTypes.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityTypes)
            }
            val entityGuids = entities.map { it.guid }
            when (val result = storageTableQuery.getHttpResult(
                accountId, eventTypes, "entityGuid", entityGuids, entityNames,
                feature = QuerySource.Feature.INFRA_HOST_STORAGE_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "processId")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
    }

    /**
     * Follows the same steps as the other fleet tables but with the system table query.
     */
    suspend fun getSystemTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityTypes: List<NrqlFilter>,
        entityNames: List<String>,
        filter: FilterItem,
        timeWindow: NRTime
    ): Result<InfrastructureTableScreenData> {
        return try {
            // Here only entityTypes decides whether entities are looked up, so non-empty
            // eventTypes alone do not trigger a lookup.
            val entities = if (entityTypes.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityTypes)
            }
            val entityGuids = entities.map { it.guid }
            when (val result = systemTableQuery.getHttpResult(
                accountId, eventTypes, "entityGuid", entityGuids, entityNames,
                feature = QuerySource.Feature.INFRA_HOST_SYSTEM_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "processId")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
    }

    /**
     * Host-scoped variant: the NrqlFilter list named entityNames is the second filter list given
     * to the entity lookup. The string list named entityTypes is passed where the fleet methods
     * pass entity names. hostGuid, possibly null, goes to the query as scopedHostGuid.
     */
    suspend fun getHostNetworkTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityNames: List<NrqlFilter>,
        entityTypes: List<String>,
        filter: FilterItem,
        timeWindow: NRTime,
        hostGuid: String?
    ): Result<InfrastructureTableScreenData> {
        return try {
            // The lookup is skipped only when both eventTypes and entityNames are empty.
            val entities = if (eventTypes.isEmpty() && entityNames.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityNames)
            }
            val entityGuids = entities.map { it.guid }
            // The key "host.interfaceName" is not "processId", so processSuccessResponse will look
            // for the "entity.guid" facet.
            when (val result = hostNetworkTableQuery.getHttpResult(
                accountId, eventTypes, "entityGuid", entityGuids, entityTypes,
                scopedHostGuid = hostGuid,
                feature = QuerySource.Feature.INFRA_HOST_NETWORK_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "host.interfaceName")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
    }

    /**
     * Same host-scoped flow as getHostNetworkTableValues, using the storage query and the key
     * "host.mountPoint", which also leads to the "entity.guid" facet.
     */
    suspend fun getHostStorageTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityNames: List<NrqlFilter>,
        entityTypes: List<String>,
        filter: FilterItem,
        timeWindow: NRTime,
        hostGuid: String?
    ): Result<InfrastructureTableScreenData> {
        // Entity GUIDs from the lookup are sent to the query, and the entities themselves go on to
        // the table builder.
        return try {
            val entities = if (eventTypes.isEmpty() && entityNames.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityNames)
            }
            val entityGuids = entities.map { it.guid }
            when (val result = hostStorageTableQuery.getHttpResult(
                accountId, eventTypes, "entityGuid", entityGuids, entityTypes,
                scopedHostGuid = hostGuid,
                feature = QuerySource.Feature.INFRA_HOST_STORAGE_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "host.mountPoint")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
    }

    /**
     * Same host-scoped flow, but an empty list goes to the query instead of the looked-up GUIDs.
     * The entities are used only by the table builder.
     */
    suspend fun getHostProcessesTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityNames: List<NrqlFilter>,
        entityTypes: List<String>,
        filter: FilterItem,
        timeWindow: NRTime,
        hostGuid: String?
    ): Result<InfrastructureTableScreenData> {
        return try {
            val entities = if (eventTypes.isEmpty() && entityNames.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityNames)
            }
            // The key "process.pid" makes processSuccessResponse look for the "entity.guid" facet.
            when (val result = hostProcessesTableQuery.getHttpResult(
                accountId, eventTypes, "entityGuid", emptyList(), entityTypes,
                scopedHostGuid = hostGuid,
                feature = QuerySource.Feature.INFRA_HOST_PROCESSES_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "process.pid")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
    }

    /**
     * Same as getHostProcessesTableValues: an empty GUID list is sent to the system query. The key
     * "entity.guid" also selects the "entity.guid" facet.
     */
    suspend fun getHostSystemTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityNames: List<NrqlFilter>,
        entityTypes: List<String>,
        filter: FilterItem,
        timeWindow: NRTime,
        hostGuid: String?
    ): Result<InfrastructureTableScreenData> {
        return try {
            val entities = if (eventTypes.isEmpty() && entityNames.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityNames)
            }
            when (val result = hostSystemTableQuery.getHttpResult(
                accountId, eventTypes, "entityGuid", emptyList(), entityTypes,
                scopedHostGuid = hostGuid,
                feature = QuerySource.Feature.INFRA_HOST_SYSTEM_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "entity.guid")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
    }

    /**
     * Containers are matched by host rather than by GUID: the looked-up entities' names are sent
     * with the attribute name "host".
     */
    suspend fun getContainersTableValues(
        accountId: Long,
        eventTypes: List<NrqlFilter>,
        entityTypes: List<NrqlFilter>,
        entityNames: List<String>,
        filter: FilterItem,
        timeWindow: NRTime
    ): Result<InfrastructureTableScreenData> {
        return try {
            val entities = if (eventTypes.isEmpty() && entityTypes.isEmpty()) {
                emptyList()
            } else {
                getFilteredAlertableEntites(accountId, eventTypes, entityTypes)
            }
            // With no lookup, hostNames is empty, and processSuccessResponse receives an empty
            // entity list.
            val hostNames = entities.map { it.name }
            when (val result = containerTableQuery.getHttpResult(
                accountId, eventTypes, "host", hostNames, entityNames,
                feature = QuerySource.Feature.INFRA_CONTAINER_LIST
            )) {
                is HttpResult.Success -> processSuccessResponse(result.data, entities, filter, accountId, "processId")
                is HttpResult.Error -> Result.failure(result.throwable)
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            Result.failure(exception)
        }
    }

    // ---------------------------------------------------------------------------
    // Saved Views / Suggested Filters
    // ---------------------------------------------------------------------------

    suspend fun getSavedViewsAndSuggestedFilters(
        accountId: Long,
        partialFilters: List<NrqlFilter>
    ): Result<InfraSavedAndSuggestedFilters> {
        // The suggested-filter query runs before the saved-views query, one after the other, as
        // argument evaluation. HTTP errors from either do not throw; only exceptions become a
        // failed Result here, except cancellation, which is rethrown.
        return coroutineScope {
            // runCatching catches every Throwable, CancellationException included, so onFailure
            // rethrows cancellation while other exceptions stay inside the returned Result.
            runCatching {
                buildSuggestedFilters(
                    suggestedFiltersQuery.getHttpResult(accountId, partialFilters),
                    savedViewsQuery.getHttpResult(accountId)
                )
            }.onFailure { if (it is CancellationException) throw it }
        }
    }

    /**
     * Converts saved views through InfraTableMapper.toSavedViews. An HTTP error becomes a failed
     * Result without logging.
     */
    suspend fun getSavedViews(accountId: Long): Result<List<InfraSavedView>> {
        return when (val result = savedViewsQuery.getHttpResult(accountId)) {
            is HttpResult.Success -> Result.success(InfraTableMapper.toSavedViews(result.data))
            is HttpResult.Error -> Result.failure(result.asException)
        }
    }

    // ---------------------------------------------------------------------------
    // Health (shared helper)
    // ---------------------------------------------------------------------------

    suspend fun getHealthForGuids(accountId: Long, guids: ArrayList<String>): List<Entity.AlertableEntity> {
        // Maps health results exactly as getFilteredAlertableEntites maps its results, with the
        // same fallbacks for missing fields and the same filtering of key-less tags.
        return when (val result = healthForGuidsQuery.getHttpResult(accountId, guids)) {
            is HttpResult.Success -> result.data.map { item ->
                Entity.AlertableEntity(
                    item.accountId ?: -1L,
                    item.domain ?: "",
                    item.type ?: "",
                    item.guid ?: "",
                    false,
                    item.name ?: "",
                    item.tags?.let { tags ->
                        ArrayList(tags.filter { !it?.key.isNullOrEmpty() }.map { tag ->
                            Tag(key = tag?.key ?: "", values = tag?.values ?: emptyList())
                        })
                    } ?: ArrayList(),
                    alertSeverity = AlertSeverity.fromValue(item.alertSeverity),
                    reporting = item.reporting ?: false
                )
            }
            is HttpResult.Error -> {
                // The error is logged and an empty list returned, so the table is still built,
                // just without entity data.
                NRLogger.logError(TAG, result.asException)
                emptyList()
            }
        }
    }

    // ---------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------

    suspend fun processSuccessResponse(
        data: InfraTableResponse.Data.Actor.Account.Nrql?,
        entities: List<Entity.AlertableEntity>?,
        filter: FilterItem,
        accountId: Long,
        key: String
    ): Result<InfrastructureTableScreenData> {
        // Chooses which facet holds row GUIDs: key "processId" maps to "entityGuid", and any other
        // key, such as "host.mountPoint", maps to "entity.guid".
        val facetKey = if (key == "processId") "entityGuid" else "entity.guid"

        // Substring test on the filter's comma-separated key: "hostname,entity.guid" passes for
        // "entity.guid". When it fails, the table is built with no entities and no health request
        // is made.
        if (!filter.key.contains(facetKey)) {
            val tableData = InfraTableMapper.buildFacetTable(data, filter, emptyList(), key)
            return Result.success(InfrastructureTableScreenData(tableData))
        }

        // Collect the entity GUIDs of the rows, either from a plain column or from the facet list
        val guids = ArrayList<String>()
        // A null data object or an empty result list leaves guids empty, but the table is still
        // built below.
        val results = data?.results

        if (!results.isNullOrEmpty()) {
            // Only the first non-null row is checked, so every row is assumed to share its layout:
            // GUID under its own column, or GUID inside the "facet" list.
            val hasFacetMap = results.firstOrNull()?.containsKey(facetKey) == true

            if (hasFacetMap) {
                // A row lacking the facet key, or holding a non-string there, makes the cast
                // throw. The table methods turn that exception into a failed Result.
                results.filterNotNull().forEach { result ->
                    guids.add(result[facetKey] as String)
                }
            } else {
                // For a filter key "hostname,entity.guid" the GUID index is 1, and a row whose
                // facet is ["web-1", "abc"] contributes "abc".
                val keySplit = filter.key.split(",")
                // If facetKey matched only as a substring and is not a whole element, the index is
                // -1. getOrNull then returns null and no GUID is collected.
                val entityGuidIndex = keySplit.indexOf(facetKey)
                results.filterNotNull().forEach { result ->
                    val facets = result["facet"] as? List<String>
                    facets?.getOrNull(entityGuidIndex)?.let { guids.add(it) }
                }
            }
        }

        // Entities passed in take priority. Only when they are null or empty is health requested
        // for the collected GUIDs, possibly an empty list.
        val tableEntities = if (!entities.isNullOrEmpty()) entities else getHealthForGuids(accountId, guids)
        // The table gets the same data, filter and key as the no-entity branch, plus the chosen
        // entities.
        val tableData = InfraTableMapper.buildFacetTable(data, filter, tableEntities, key)
        return Result.success(InfrastructureTableScreenData(tableData))
    }

    /**
     * Builds the result from already-fetched responses and makes no requests. Saved views and
     * suggestions are handled independently, so either can fail without affecting the other.
     */
    fun buildSuggestedFilters(
        suggestedResult: HttpResult<Map<String, GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count>>,
        savedViewsResult: HttpResult<List<GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result>>
    ): InfraSavedAndSuggestedFilters {
        // A saved-views error gives an empty list and is not logged.
        val allViews = when (savedViewsResult) {
            is HttpResult.Success -> InfraTableMapper.toSavedViews(savedViewsResult.data)
            is HttpResult.Error -> emptyList()
        }

        val filteredListItems = mutableListOf<InfraSavedView>()

        when (suggestedResult) {
            is HttpResult.Success -> {
                // Each key of the suggestion map adds at most one suggestion, in the map's
                // iteration order.
                for (key in suggestedResult.data.keys) {
                    val counts = suggestedResult.data[key]?.counts
                    if (key == "alertSeverity") {
                        // If any count has a facet map containing the key "CRITICAL", a fixed
                        // CRITICAL suggestion is added and WARNING is not considered.
                        if (counts?.find { it.facet?.containsKey("CRITICAL") == true } != null) {
                            filteredListItems.add(
                                InfraSavedView(
                                    "AlertSeverity = CRITICAL", false,
                                    listOf(NrqlFilter.parseFilter("alertSeverity = CRITICAL"))
                                )
                            )
                        } else {
                            // Otherwise the first count whose facet map contains "WARNING" is
                            // taken.
                            val warningEntry = counts?.find { it.facet?.containsKey("WARNING") == true }
                            // The suggestion is built from the first entry of that facet map,
                            // which need not be the "WARNING" entry itself. Its filter text gets
                            // no "tags." prefix.
                            val warningPair = warningEntry?.facet?.toList()?.getOrNull(0)
                            if (warningPair != null) {
                                filteredListItems.add(
                                    InfraSavedView(
                                        "${warningPair.first} = ${warningPair.second}", false,
                                        listOf(NrqlFilter.parseFilter("${warningPair.first} = ${warningPair.second}"))
                                    )
                                )
                            }
                        }
                    } else {
                        // For any other key only the first entry of the first count's facet is
                        // used. A count with an empty facet or no counts adds nothing.
                        val facetPair = counts?.getOrNull(0)?.facet?.toList()?.getOrNull(0)
                        if (facetPair != null) {
                            // The label omits the prefix but the filter adds it: the pair ("team",
                            // "infra") gives label "team = infra" and filter "tags.team = infra".
                            filteredListItems.add(
                                InfraSavedView(
                                    "${facetPair.first} = ${facetPair.second}", false,
                                    listOf(NrqlFilter.parseFilter("tags.${facetPair.first} = ${facetPair.second}"))
                                )
                            )
                        }
                    }
                }
            }
            is HttpResult.Error -> { /* ignore suggestions on error */ }
        }

        // Saved views come first and suggestions second. A suggestions error leaves only the saved
        // views, with an empty suggestion list.
        return InfraSavedAndSuggestedFilters(allViews, filteredListItems)
    }
}
