package app.ui.state

/**
 * The state of the transaction trace's summary tab: [INITIAL] until the trace is read, then
 * [state.SummaryLoaded] or [NoSummary] (it could not be read).
 */
interface TabState {
    companion object {
        val INITIAL: TabState = DualHandler.instanceA
    }
}
