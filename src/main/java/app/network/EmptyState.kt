package app.network

import app.compose.helpers.ComposeHelpers

data class EmptyState(val chips: List<ComposeHelpers.ChipButton>, val accountName: String) :
    HomeUiState {
    /**
     * The log label "Empty" differs from the class name.
     */
    override fun toString(): String = "Empty(chips=$chips, accountName=$accountName)"
}
