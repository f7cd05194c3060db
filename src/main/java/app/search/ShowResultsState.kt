package app.search

data class ShowResultsState(val dashboards: List<SearchResult>): SearchState {
    /**
     * Logs as ShowResults; each result prints through its own toString.
     */
    override fun toString(): String = "ShowResults(dashboards=$dashboards)"
}
