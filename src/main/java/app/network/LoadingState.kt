package app.network

/**
 * The Home screen while its entities load.
 */
object LoadingState : HomeUiState {
    override fun toString(): String = "Loading"
}
