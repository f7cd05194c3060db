package app.monitor

/**
 * What the result detail screen shows: not available yet, the result, or a retrieval error.
 */
abstract class ResultDetailState
