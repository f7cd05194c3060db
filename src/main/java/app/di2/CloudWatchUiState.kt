package app.di2

/**
 * The CloudWatch screen's state: DEFAULT (Loading) while the templates load, then DataLoaded.
 */
interface CloudWatchUiState {
    class Error(val message: String) : CloudWatchUiState

    object LoadingWithTime : CloudWatchUiState

    companion object {
        val DEFAULT: CloudWatchUiState = Loading.INSTANCE
    }
}
