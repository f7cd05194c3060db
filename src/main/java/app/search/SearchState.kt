/*
 * Five states, loading, empty, recent searches, results and error, each with a fixed toString for
 * logs. Because the interface is sealed, a when over SearchState can name every case without an
 * else.
 */
package app.search

import com.pribeto.basemodels.favorite.Entity

/**
 * The state of the dashboard search screen.
 */
sealed interface SearchState {
    object Loading : SearchState {
        override fun toString(): String = "Loading"
    }

    object EmptyState : SearchState {
        override fun toString(): String = "EmptyState"
    }

    data class ShowRecent(val recentSearches: List<String>) : SearchState {
        override fun toString(): String = "ShowRecent(recentSearches=$recentSearches)"
    }

    data class ShowResults(val results: List<Entity>) : SearchState {
        /** The screen's name for [results]. */
        val dashboards: List<Entity>
            get() = results

        /**
         * Logs the list under dashboards=, the screen's name for it, not under results=.
         */
        override fun toString(): String = "ShowResults(dashboards=$results)"
    }

    /**
     * Logs as Error(...), not under the class name.
     */
    data class ErrorState(val message: String) : SearchState {
        override fun toString(): String = "Error(message=$message)"
    }
}

// The screen's names for the states.
typealias LoadingState = SearchState.Loading
typealias EmptyState = SearchState.EmptyState
typealias ShowRecentState = SearchState.ShowRecent
typealias ShowResultsState = SearchState.ShowResults
typealias ErrorState2 = SearchState.ErrorState
