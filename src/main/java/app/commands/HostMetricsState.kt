package app.commands

/**
 * A state of the host metrics screen: loading, failed or the loaded widgets.
 */
interface HostMetricsState
