package app.monitor

/**
 * What the monitor detail's summary section shows once the entity and its status are loaded.
 */
interface SummaryState
