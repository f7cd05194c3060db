/*
 * Error state for the logs screen, carrying a retry callback.
 */
package logs

data class Error(val message: String, val retry : () -> Unit) : LogsScreenState
