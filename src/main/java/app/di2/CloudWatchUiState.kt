package app.di2

/**
 * The CloudWatch screen's state: DEFAULT (DefaultBinding) while the templates load, then DataLoaded.
 */
interface CloudWatchUiState {
    class Error(val message: String) : CloudWatchUiState

    object LoadingWithTime : CloudWatchUiState

    companion object {
        val DEFAULT: CloudWatchUiState = DefaultBinding.INSTANCE
    }
}
