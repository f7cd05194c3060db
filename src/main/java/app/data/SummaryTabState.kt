package app.data

/** A state of the error trace detail screen's Summary tab. */
interface SummaryTabState
