package tabstate

import com.pribeto.basemodels.favorite.Entity

/**
 * The states of one dashboard list tab: loading, the rows shown, or an error message.
 */
sealed class UiState {
    object LoadingState : UiState()
    data class ShowDataState(val entities: List<Entity>) : UiState()
    data class ErrorState(val message: String) : UiState()
}
