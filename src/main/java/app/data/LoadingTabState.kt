package app.data

/** Any tab of the error trace detail screen before its data has loaded. */
object LoadingTabState : SummaryTabState, StackTabState, TraceTabState
