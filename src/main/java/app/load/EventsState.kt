package app.load

/** A state of the infrastructure events list: EventsFailed, EventsLoading or LoadEvents. */
interface EventsState
