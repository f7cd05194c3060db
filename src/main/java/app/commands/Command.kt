package app.commands

/**
 * A state of the host metrics screen: reset (loading), noop (failed) or the loaded widgets.
 */
interface Command
