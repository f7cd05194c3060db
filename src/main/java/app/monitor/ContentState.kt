package app.monitor

/**
 * What the monitor results list shows: loaded, a new time, the results, or an error.
 */
abstract class ContentState
