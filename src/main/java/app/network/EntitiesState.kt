/*
 * Home UI state holding entity items grouped by list header, with filter chips and an optional
 * search term.
 */
package app.network

import app.errors.model.ListHeader
import app.filter2.FilterChipData
import entity.EntityItem

data class EntitiesState(val entities: Map<ListHeader, List<EntityItem>>, val searchTerm: String?, val chips: List<FilterChipData>) : HomeUiState {
    override fun toString(): String = "Entities(entities=$entities, searchTerm=$searchTerm, chips=$chips)"
}
