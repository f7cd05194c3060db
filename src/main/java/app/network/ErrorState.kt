/*
 * Home UI state with chips, an optional message and a retry callback to invoke.
 */
package app.network

import app.filter2.FilterChipData

data class ErrorState(val chips: List<FilterChipData>, val message: String?, val retry: () -> Unit) : HomeUiState {
    override fun toString(): String = "Error(chips=$chips, message=$message, retry=$retry)"
}
