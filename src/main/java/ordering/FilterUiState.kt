package ordering

/** State of the infrastructure saved-views screen: loading, error, empty, or loaded (FilterUiStateLoaded). */
sealed interface FilterUiState

enum class FilterUiStates : FilterUiState { Loading, Error, Empty }
