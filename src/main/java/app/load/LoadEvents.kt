/*
 * Holds loaded events and a retry callback as one EventsState value.
 */
package app.load

data class LoadEvents(
    val events: List<Any>,
    val onRetry: () -> Unit
) : EventsState
