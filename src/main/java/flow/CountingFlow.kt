package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that skips the first [limit] values of [upstream] and passes the rest on.
 */
class CountingFlow<T>(
    private val upstream: Flow<T>,
    private val limit: Int
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // The counter is local to each collect call, so every collector skips its own first
        // [limit] values; a limit of zero or less passes everything.
        var skipped = 0

        upstream.collect { value ->
            if (skipped >= limit) {
                collector.emit(value)
            } else {
                ++skipped
            }
        }
    }
}
