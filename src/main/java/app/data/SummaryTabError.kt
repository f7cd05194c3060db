package app.data

/** The summary tab when its data could not be loaded. */
object SummaryTabError : SummaryTabState
