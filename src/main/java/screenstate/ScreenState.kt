package screenstate

/** What a paged list screen shows: its loaded items, an error with a retry, or a placeholder. */
sealed interface ScreenState

/**
 * The loaded list: [items] for [query] (empty for the unfiltered list), whether the next page is
 * loading, whether the last page was reached, and whether the whole list is reloading.
 */
data class LoadedScreenState<T>(
    val items: List<T>,
    val query: String = "",
    val isLoadingMore: Boolean = false,
    val isEndReached: Boolean = false,
    val isLoading: Boolean = false,
) : ScreenState

/** A failed load: [message] to show and [retry] to run again. */
data class ErrorScreenState(val message: String, val retry: () -> Unit) : ScreenState

/** The states with nothing to list yet: the first load, or a load that found nothing. */
sealed class PlaceholderScreenStates : ScreenState {
    data object Loading : PlaceholderScreenStates()
    data object Empty : PlaceholderScreenStates()
}
