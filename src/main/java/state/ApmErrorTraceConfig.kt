package state

/**
 * The base of a screen's load states (the other-users screen's loading, loaded and error states
 * extend it).
 */
abstract class ApmErrorTraceConfig
