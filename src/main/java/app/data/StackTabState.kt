package app.data

/** A state of the error trace detail screen's Stack tab. */
interface StackTabState
