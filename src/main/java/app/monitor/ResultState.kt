package app.monitor

/**
 * What the monitor failures list shows: empty, failures, a new time, or an error.
 */
abstract class ResultState
