/*
 * Home UI state variant with only filter chips and an account name.
 */
package app.network

import app.filter2.FilterChipData

data class EmptyState(val chips: List<FilterChipData>, val accountName: String) :
    HomeUiState {
    override fun toString(): String = "Empty(chips=$chips, accountName=$accountName)"
}
