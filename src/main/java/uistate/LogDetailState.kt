package uistate

/**
 * The log detail screen's state: loading, the loaded log (app.data.loaded.DataLoaded) or an error
 * with a retry on the screen.
 */
interface LogDetailState {
    object Loading : LogDetailState
    object Error : LogDetailState
}
