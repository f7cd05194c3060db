package loading

/**
 * The state of the explorer's entity-type list: [LoadingState] until the types come, then the
 * loaded data or an error with a retry (app.state4).
 */
interface LoadState

object LoadingState : LoadState
