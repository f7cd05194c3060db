package app.network

import app.compose.helpers.ComposeHelpers

data class EmptySearchState(val chips: List<ComposeHelpers.ChipButton>, val accountName: String, val searchTerm: String) : HomeUiState {
    /**
     * The log label "EmptySearch" differs from the class name.
     */
    override fun toString(): String = "EmptySearch(chips=$chips, accountName=$accountName, searchTerm=$searchTerm)"
}
