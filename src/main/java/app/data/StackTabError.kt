package app.data

/** The stack trace tab when its data could not be loaded. */
object StackTabError : StackTabState
