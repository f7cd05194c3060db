/*
 * Home UI state variant carrying filter chips, account name and the search term.
 */
package app.network

import app.filter2.FilterChipData

data class EmptySearchState(val chips: List<FilterChipData>, val accountName: String, val searchTerm: String) : HomeUiState {
    override fun toString(): String = "EmptySearch(chips=$chips, accountName=$accountName, searchTerm=$searchTerm)"
}
