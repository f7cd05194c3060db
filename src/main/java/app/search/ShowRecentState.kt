package app.search

data class ShowRecentState(val recentSearches: List<String>): SearchState {
    /**
     * Logs as ShowRecent; searches print in stored order, and an empty list prints as [].
     */
    override fun toString(): String = "ShowRecent(recentSearches=$recentSearches)"
}
