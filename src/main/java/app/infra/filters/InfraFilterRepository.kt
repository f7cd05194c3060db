/*
 * Keeps each infrastructure screen's filter list in its own MutableStateFlow, holding a map from
 * key to filter list, so observers receive every change as a new map. Writes go through
 * applyFilters, setFlowList or removeFilter. Each of these copies the current map, replaces one
 * key's list and assigns the copy back. Reads turn a key string into one of eleven flows, either
 * with findFlow (null plus a logged error for unknown keys) or with findFilter (global flow for
 * unknown keys). Inside a flow, the map key is the same string that selected the flow, such as
 * "SYSTEM" inside systemFlow.
 */
package app.infra.filters

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.infrastructure.model.InfraScreenName
import filter.FilterProvider
import kotlinx.coroutines.flow.MutableStateFlow

class InfraFilterRepository : FilterProvider {

    /**
     * The global list is stored under the key "Infra_Global". findFlow reaches this flow only for
     * that exact key, while findFilter returns it for any unmatched key.
     */
    private val globalFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())

    private val systemFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    private val networkFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    private val storageFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    private val hostNetworkFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    private val hostSystemFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    private val hostStorageFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    private val containersFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    private val hostProcessesFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    private val processesFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    /**
     * Unlike the other per-screen flows, this one is public, so callers can read or assign it
     * directly without going through the key lookup.
     */
    val eventsFlow: MutableStateFlow<Map<String, List<NrqlFilter>>> = MutableStateFlow(emptyMap())
    // The host whose dimensional metrics ("Metric") the filter attributes are scoped to; null
    // leaves them unscoped.
    val spareFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    // The group-by chosen on each screen; a screen with none uses its config's default.
    val filters = mutableMapOf<InfraScreenName, FilterItem>()


    private val flowsByKey = linkedMapOf<String, MutableStateFlow<Map<String, List<NrqlFilter>>>>()

    /**
     * Replaces the key's whole list rather than merging into it. For example,
     * applyFilters("SYSTEM", [a, b]) makes systemFlow's "SYSTEM" entry [a, b] and keeps any other
     * entries. An unknown key logs an error in findFlow and changes nothing.
     */
    override suspend fun applyFilters(key: String, filters: List<NrqlFilter>) {
        findFlow(key)?.setFlowList(key, filters)
    }


    // Unknown keys fall back to the global filters
    override fun findFilter(key: String): MutableStateFlow<Map<String, List<NrqlFilter>>> =
        when(key){
            "SYSTEM" -> systemFlow
            "NETWORK" -> networkFlow
            "STORAGE" -> storageFlow
            "HOSTNETWORK" -> hostNetworkFlow
            "HOSTSYSTEM" -> hostSystemFlow
            "HOSTSTORAGE" -> hostStorageFlow
            "CONTAINERS" -> containersFlow
            "HOSTPROCESSES" -> hostProcessesFlow
            "PROCESSES" -> processesFlow
            "EVENTS" -> eventsFlow
            else -> globalFlow
        }


    /**
     * Returns an empty list before the first write and after clearGlobalList.
     */
    fun getGlobalList(): List<NrqlFilter> = globalFlow.value["Infra_Global"] ?: emptyList()

    /**
     * Uses screen.name both to select the flow and as the map key, so this works only when the
     * enum name matches one of findFlow's keys. Otherwise it logs an error and returns an empty
     * list.
     */
    fun getScreenList(screen: InfraScreenName): List<NrqlFilter> {
        return findFlow(screen.name)?.value?.get(screen.name) ?: emptyList()
    }

    /**
     * The copy-then-assign step is required because the value is a read-only Map. Assigning a new
     * map also lets StateFlow emit, although it skips the emission when the new map equals the old
     * one.
     */
    private fun MutableStateFlow<Map<String, List<NrqlFilter>>>.setFlowList(key: String, list: List<NrqlFilter>) {
        val mutableMap = value.toMutableMap()
        mutableMap[key] = list
        value = mutableMap
    }

    /**
     * Unlike findFilter, this lookup accepts "Infra_Global" and returns null for anything else, so
     * callers must handle the null.
     */
    fun findFlow(key: String): MutableStateFlow<Map<String, List<NrqlFilter>>>? {
        return when (key) {
            "SYSTEM" -> systemFlow
            "NETWORK" -> networkFlow
            "STORAGE" -> storageFlow
            "HOSTNETWORK" -> hostNetworkFlow
            "HOSTSYSTEM" -> hostSystemFlow
            "HOSTSTORAGE" -> hostStorageFlow
            "CONTAINERS" -> containersFlow
            "HOSTPROCESSES" -> hostProcessesFlow
            "PROCESSES" -> processesFlow
            "EVENTS" -> eventsFlow
            "Infra_Global" -> globalFlow
            else -> null.also { NRLogger.logError(TAG, Exception("no matching flow for $key")) }
        }
    }

    /**
     * Empties the whole map, dropping every key stored in the global flow, not only
     * "Infra_Global".
     */
    fun clearGlobalList() { globalFlow.value = emptyMap() }

    /**
     * The caller supplies the flow, so the key written into it need not be that flow's own key. A
     * null flow makes this a no-op.
     */
    fun setFlowList(key: String, flow: MutableStateFlow<Map<String, List<NrqlFilter>>>?, list: List<NrqlFilter>) {
        flow?.setFlowList(key, list)
    }

    /**
     * Selects the flow with its own when rather than findFlow, so an unknown key does nothing and
     * logs nothing.
     */
    suspend fun removeFilter(key: String, filter: NrqlFilter) {
        when (key) {
            "Infra_Global" -> {
                globalFlow.apply {
                    val mutable = value.toMutableMap()
                    // Removes every element equal to filter, so removing a from [a, b, a] leaves
                    // [b]. If the key had no entry, an empty list is stored for it.
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "NETWORK" -> {
                networkFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "HOSTNETWORK" -> {
                hostNetworkFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "SYSTEM" -> {
                systemFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "HOSTSYSTEM" -> {
                hostSystemFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "STORAGE" -> {
                storageFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "HOSTSTORAGE" -> {
                hostStorageFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "CONTAINERS" -> {
                containersFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "HOSTPROCESSES" -> {
                hostProcessesFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "PROCESSES" -> {
                processesFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }

            "EVENTS" -> {
                eventsFlow.apply {
                    val mutable = value.toMutableMap()
                    mutable[key] = mutable[key]?.filter { filter != it } ?: emptyList()
                    value = mutable
                }
            }
        }
    }
}
