package app.monitor

/**
 * A result detail that could not be shown.
 */
abstract class ErrorState : ResultDetailState()
