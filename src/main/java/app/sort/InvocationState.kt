package app.sort

/**
 * The invocations screen's state: DataLoadedState or NoDataState.
 */
sealed interface InvocationState {
    val title: String
    val guid: String
}
