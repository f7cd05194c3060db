package app.state3

/**
 * The states of the entity list screen: the first page on its way ([LoadingState]), an error with
 * its retry ([ErrorState2]) or the entities ([ShowDataState]).
 */
sealed interface ListUiState

/** No page has come back yet. */
object LoadingState : ListUiState
