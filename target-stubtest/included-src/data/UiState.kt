package data

/**
 * The state of a screen that loads its data: [LoadingState] until the data comes, then
 * [DataLoaded] or [ErrorState].
 */
sealed interface UiState

object LoadingState : UiState

object ErrorState : UiState
