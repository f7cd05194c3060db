package app.tab

import androidx.compose.runtime.mutableStateOf
import com.pribeto.basemodels.favorite.Entity
import kotlinx.coroutines.Job
import tabstate.UiState

/**
 * What one dashboard list tab holds: its rows, paging cursor, the running fetch and the states
 * the screen shows.
 */
class TabState {
    var dataFetchJob: Job? = null
    var nextPageCursor: String? = ""
    var isLastPage = false
    var dashboardList = ArrayList<Entity>()
    val uiState = mutableStateOf<UiState>(UiState.LoadingState)
    val isRefreshing = mutableStateOf(false)
    val isLoadingMore = mutableStateOf(false)
}
