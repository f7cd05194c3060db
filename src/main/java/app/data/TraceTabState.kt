package app.data

/** A state of the error trace detail screen's Trace tab. */
interface TraceTabState
