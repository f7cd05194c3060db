/*
 * Holds the errors inbox selection of entities, workloads and the chosen workload in state flows,
 * each seeded once from DashboardPreferences when the store is built. Every mutation writes the
 * new flow value back to the matching preference, so the stored copy follows the flow; adding and
 * removing entities or workloads also logs the current guids. Entries are stored as one-key maps
 * from guid to a name and severity label list, converted by the companion functions in both
 * directions.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import app.errors.model.EntityInfo
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.ext.TAG
import preferences.DashboardPreferences
import kotlinx.coroutines.flow.MutableStateFlow

internal class EntitySelectorStore(private val preferences: DashboardPreferences) {

    /**
     * Preferences are read only here, so later changes made to them elsewhere do not reach this
     * flow.
     */
    private val entityGuidsFlow = MutableStateFlow(fromStoredEntities(preferences.selectedEntityGuids))
    val entityGuids = entityGuidsFlow

    private val selectedWorkloadFlow = MutableStateFlow(preferences.selectedWorkload)

    private val workloadGuidsFlow = MutableStateFlow(fromStoredEntities(preferences.selectedWorkloadGuids))
    val workloadGuids = workloadGuidsFlow

    /** The selected workload (one guid at most), as the entity selector lists it. */
    val selectedWorkloadGuids = selectedWorkloadFlow

    fun addEntityGuid(severity: AlertSeverity, entityGuid: String, name: String) {
        // A guid already present returns early without touching the flow or preferences, so the
        // first name and severity added for it are kept.
        if (entityGuidsFlow.value.map { it.first }.contains(entityGuid)) {
            return
        }
        // += builds a new list with the pair at the end, so entries stay in insertion order and
        // the flow emits the new list.
        entityGuidsFlow.value += entityGuid to EntityInfo(name, severity)
        preferences.selectedEntityGuids = toStoredEntities(entityGuidsFlow.value)
        LogInstrumentation.d(
            TAG,
            "addGuid: ${
                entityGuidsFlow.value.joinToString {
                    it.first
                }
            }",
        )
    }

    /**
     * Same rules as addEntityGuid, but for the workload list; the chosen workload set by
     * selectWorkload is separate and is not changed here.
     */
    fun addWorkloadGuid(severity: AlertSeverity, entityGuid: String, name: String) {
        if (workloadGuidsFlow.value.map { it.first }.contains(entityGuid)) {
            return
        }
        workloadGuidsFlow.value += entityGuid to EntityInfo(name, severity)
        preferences.selectedWorkloadGuids = toStoredEntities(workloadGuidsFlow.value)
        LogInstrumentation.d(
            TAG,
            "addWorkloadGuid: ${
                workloadGuidsFlow.value.joinToString {
                    it.first
                }
            }",
        )
    }

    /**
     * Returns only the guids, in insertion order, dropping names and severities.
     */
    fun currentEntityGuids() = entityGuidsFlow?.value?.map { it.first } ?: emptyList()

    fun removeEntityGuid(entityGuid: String) {
        // Drops every pair with this guid; an unknown guid leaves the list as it was, yet
        // preferences are still rewritten and the log still written.
        entityGuidsFlow.value = entityGuidsFlow.value.filterNot { it.first == entityGuid }
        preferences.selectedEntityGuids = toStoredEntities(entityGuidsFlow.value)
        LogInstrumentation.d(
            TAG,
            "removeGuid: ${
                entityGuidsFlow.value.joinToString {
                    it.first
                }
            }",
        )
    }

    /** Clears the workload selection and the entities it brought in, in the flows and the preferences. */
    fun clearWorkloads() {
        workloadGuidsFlow.value = emptyList()
        preferences.selectedWorkloadGuids = toStoredEntities(workloadGuidsFlow.value)
        // The chosen workload is cleared to an empty list rather than null, both in the flow and
        // in preferences.
        selectedWorkloadFlow.value = emptyList()
        preferences.selectedWorkload = selectedWorkloadFlow.value
    }

    fun selectWorkload(workload: String) {
        // Replaces any earlier choice, so the list holds exactly one guid; the workload guid list
        // is not changed.
        selectedWorkloadFlow.value = listOf(workload)
        preferences.selectedWorkload = selectedWorkloadFlow.value
    }

    private companion object {
        /**
         * Example: the pair ("g1", EntityInfo("api", severity with label L)) becomes the map
         * {"g1": ["api", L]}.
         */
        private fun toStoredEntities(list: List<Pair<String, EntityInfo>>) =
            list.map { mapOf(it.first to arrayOf(it.second.entityName, it.second.alertSeverity.label).toList()) }

        /**
         * A null stored list gives an empty selection; every key of every map becomes one pair, in
         * map order.
         */
        private fun fromStoredEntities(list: List<Map<String, List<String>>>?): List<Pair<String, EntityInfo>> =
            list.orEmpty().flatMap { map ->
                map.map { entry ->
                    val entityGuid = entry.key
                    val value = entry.value
                    // A missing name becomes an empty string and a missing label is passed as
                    // null, so {"g1": ["api"]} yields name "api" and
                    // AlertSeverity.fromLabel(null).
                    val name = value.getOrNull(0).orEmpty()
                    val label = value.getOrNull(1)
                    val alertSeverity = AlertSeverity.fromLabel(label)
                    val entityInfo = EntityInfo(name, alertSeverity)
                    entityGuid to entityInfo
                }
            }
    }
}
