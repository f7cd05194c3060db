package filter

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.flow.Flow

/**
 * Lookup and application of filters keyed by a string name.
 */
interface FilterProvider {
    fun findFilter(key: String): Flow<Map<String, List<NrqlFilter>>>

    suspend fun applyFilters(key: String, filters: List<NrqlFilter>)
}
