package app.network

import app.compose.helpers.ComposeHelpers

data class EntitiesState(val entities: Map<String, List<LegacyServiceSummary>>, val searchTerm: String?, val chips: List<ComposeHelpers.ChipButton>) : HomeUiState {
    /**
     * entities prints in full, which can make log lines long.
     */
    override fun toString(): String = "Entities(entities=$entities, searchTerm=$searchTerm, chips=$chips)"
}
