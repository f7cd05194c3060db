/*
 * Drives an entity picker screen through one Compose state that holds four lists: selected,
 * favorite, last viewed and search results. Each list is filled by a viewModelScope coroutine that
 * turns guids into Entity objects, naming each one through the alias map. Reading uiState for the
 * first time starts the three initial loads, and each load later replaces only its own field
 * through copy. The selection callbacks write to EntitySelectorStore and then mirror the change
 * into uiState. The filter_to_workloads argument switches between workload mode, where a pick
 * replaces the workload selection, and entity mode, where guids are added or removed one at a
 * time.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import app.zennono.EntityData
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.api.QuerySource.Feature
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.domain.entity.dao.ZennoNoRepository
import com.newrelic.domain.entity.dao.WorkloadDao
import com.newrelic.domain.lastviewed.dao.LastViewedDAOImpl
import app.features.ProductFeatures
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.lastviewed.LastViewedDao
import app.entity.ui.Entity
import app.entity.ui.FavoriteEntity
import app.entity.ui.UiState
import app.alias.AliasRepository
import java.util.Locale

class EntitySelectorViewModel internal constructor(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    aliasRepository: AliasRepository,
    private val favoritesManager: FavoritesManager,
    private val entityDao: ZennoNoRepository,
    private val relationDao: WorkloadDao,
    private val selectionStore: EntitySelectorStore,
    private val lastViewedStore: LastViewedDao,
) : ViewModel() {

    /**
     * The argument is stored as a string, so a missing key gives false, and so does any text other
     * than "true" in any letter case.
     */
    val filterToWorkloads: Boolean =
        handle.get<String>("filter_to_workloads")?.toBoolean() ?: false

    /**
     * This is loaded once, at construction, and every Entity's name resolver reads it to turn an
     * id into the alias display name, falling back to the raw id.
     */
    val aliasMap: Map<String, EntityData> = aliasRepository.getAliases(false).toMap()

    /**
     * This keeps the running search so that the next text change can cancel it.
     */
    private var searchJob: Job? = null

    // Creating the state also starts loading the selected, favorite and last viewed entities.
    val uiState: MutableState<UiState> by lazy {
        // The three loads run as separate coroutines and may finish in any order, so each one
        // copies the current state and sets only its own list, leaving the others' results in
        // place.
        getSelected()
        getFavorites()
        getLastViewedResults()
        mutableStateOf(UiState(emptyList(), emptyList(), emptyList(), emptyList()))
    }

    private fun getSelected() {
        viewModelScope.launch {
            val ids =
                if (filterToWorkloads) selectionStore.selectedWorkloadGuids.value.orEmpty() else selectionStore.currentEntityGuids()
            val entities = getEntityInfo(ids)
            uiState.value = uiState.value.copy(
                selectedEntities = entities
            )
        }
    }

    private fun getFavorites() {
        viewModelScope.launch {
            val favorites = favoritesManager.getFavoriteGuidsFor(accountProvider.getCurrentAccountIds())
            // Types are compared in lower case, so "WORKLOAD" and "Workload" both count as
            // workloads; workload mode keeps only those, and entity mode keeps everything else.
            val entities = getEntityInfo(favorites).filter {
                if (filterToWorkloads) {
                    it.type.lowercase(Locale.getDefault()) == "workload"
                } else {
                    it.type.lowercase(Locale.getDefault()) != "workload"
                }
            }.map { FavoriteEntity(it) }
            uiState.value = uiState.value.copy(favoriteEntities = entities)
        }
    }

    private fun getLastViewedResults() {
        viewModelScope.launch {
            val accountId = accountProvider.getCurrentUserAndAccountId().accountId
            // The last viewed entries are read for the account id of the current user and account
            // pair, and only their guids go on to the detail lookup.
            val lastViewed = (lastViewedStore as LastViewedDAOImpl).manager.getLastViewedEntities(accountId)
            val entities = getEntityInfo(lastViewed.map { it.guid })
            uiState.value = uiState.value.copy(lastViewedEntities = entities)
        }
    }

    /**
     * The guid list is sent to the repository in one call, and each returned row becomes an Entity
     * whose name resolver uses the alias map.
     */
    private suspend fun getEntityInfo(ids: List<String>): List<Entity> {
        return entityDao.getEntitySelectorFavorites(
            guids = ids,
            features = ProductFeatures.ERRORS_INBOX,
            analyticsSource = Feature.ERROR_GROUP_DETAIL
        ).map {
            Entity(it.guid, it.name, it.type, it.domain, it.alertSeverity) { id ->
                aliasMap[id]?.getDisplayName() ?: id
            }
        }
    }

    fun onFaveItemSelected(entity: FavoriteEntity) {
        viewModelScope.launch {
            // Each related entry is a triple; its third part becomes an AlertSeverity, and the
            // first two are passed on as strings.
            val workloadEntityGuids = relationDao.getWorkloadRelatedEntityGuids(
                entity.entity.entityGuid,
                "WORKLOAD",
                features = ProductFeatures.WORKLOADS,
                source = Feature.WORKLOADS_DETAIL
            )
            // The store is cleared before the related guids are added, so entities of a previously
            // chosen workload do not stay in the selection.
            selectionStore.clearWorkloads()
            workloadEntityGuids.forEach {
                // Entries missing either of their first two parts are skipped instead of being
                // cast to String.
                if (it.second != null && it.first != null) {
                    selectionStore.addWorkloadGuid(
                        AlertSeverity.from(it.third),
                        it.first as String,
                        it.second as String
                    )
                }
            }
            selectionStore.selectWorkload(entity.entity.entityGuid)

            // The selected list becomes this single entity, replacing whatever was selected
            // before.
            uiState.value = uiState.value.copy(selectedEntities = listOf(entity.entity))
        }
    }

    /**
     * This follows the same clear, add and select sequence as a favorite pick, but starts from a
     * search result.
     */
    fun onSearchItemSelected(entity: Entity) {
        viewModelScope.launch {
            val workloadEntityGuids = relationDao.getWorkloadRelatedEntityGuids(
                entity.entityGuid,
                "WORKLOAD",
                features = ProductFeatures.WORKLOADS,
                source = Feature.WORKLOADS_DETAIL
            )
            selectionStore.clearWorkloads()
            workloadEntityGuids.forEach {
                if (it.second != null && it.first != null) {
                    selectionStore.addWorkloadGuid(
                        AlertSeverity.from(it.third),
                        it.first as String,
                        it.second as String
                    )
                }
            }
            selectionStore.selectWorkload(entity.entityGuid)

            uiState.value = uiState.value.copy(selectedEntities = listOf(entity))
        }
    }

    fun onLastViewedEntitySelected(entity: Entity, selected: Boolean) {
        viewModelScope.launch {
            if (selected) {
                selectionStore.addEntityGuid(entity.alertSeverity, entity.entityGuid, entity.name)
                // When selected is true, the entity is added to the store and appended to the end
                // of the list.
                uiState.value = uiState.value.copy(selectedEntities = uiState.value.selectedEntities.plus(entity))
            } else {
                selectionStore.removeEntityGuid(entity.entityGuid)
                // Unselecting removes every list entry that has this guid, not just the first one.
                uiState.value =
                    uiState.value.copy(selectedEntities = uiState.value.selectedEntities.filter { it.entityGuid != entity.entityGuid })
            }
        }
    }

    /**
     * Unlike the other callbacks, this updates the store and the state at once, on the calling
     * thread.
     */
    fun onUnselectEntity(entity: Entity) {
        // In workload mode the whole workload selection is cleared, whichever entity was tapped.
        if (filterToWorkloads) {
            selectionStore.clearWorkloads()
        } else {
            selectionStore.removeEntityGuid(entity.entityGuid)
        }
        uiState.value = uiState.value.copy(
            selectedEntities = uiState.value.selectedEntities.filter { it.entityGuid != entity.entityGuid }
        )
    }

    fun onSearchTextChange(searchText: String) {
        // The previous search is cancelled first, so a burst of keystrokes leaves only the query
        // for the latest text running.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Empty text clears the results without querying the repository.
            if (searchText.isEmpty()) {
                uiState.value = uiState.value.copy(searchResultEntities = emptyList())
            } else {
                // With no current account the account list is empty rather than containing null.
                val accountId = accountProvider.getCurrentAccount()?.id
                val results = entityDao.getEntitySelectorSearchResults(
                    accountIds = listOfNotNull(accountId),
                    searchTerm = searchText,
                    features = ProductFeatures.ERRORS_INBOX,
                    analyticsSource = Feature.ERROR_GROUP_DETAIL,
                    entityDomain = if (filterToWorkloads) "NR1" else null,
                    entityType = if (filterToWorkloads) "WORKLOAD" else null,
                ).map {
                    Entity(it.guid, it.name, it.type, it.domain, it.alertSeverity) { id ->
                        aliasMap[id]?.getDisplayName() ?: id
                    }
                }
                // A job cancelled while its query was in flight fails this check, so its stale
                // results never replace those of a newer search.
                if (isActive) {
                    uiState.value =
                        uiState.value.copy(searchResultEntities = results)
                }
            }
        }
    }
}
