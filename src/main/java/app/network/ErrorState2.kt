package app.network

import app.compose.helpers.ComposeHelpers

/**
 * Equality compares retry by reference, so a new lambda makes states unequal.
 */
data class ErrorState2(val chips: List<ComposeHelpers.ChipButton>, val message: String?, val retry: () -> Unit) : HomeUiState {
    override fun toString(): String = "Error(chips=$chips, message=$message, retry=$retry)"
}
