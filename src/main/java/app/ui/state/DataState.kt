package app.ui.state

/**
 * The state of the transaction trace's attributes tab: [LOADING] until the tab is opened, then
 * [DataLoaded] or [NoAttributes].
 */
interface DataState {
    companion object {
        val LOADING: DataState = DualHandler.instanceB
    }
}
