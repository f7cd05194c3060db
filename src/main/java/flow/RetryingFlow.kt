@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * A flow that either collects a source flow again after each failure while the
 * predicate allows it, or combines the values of several flows through a transform.
 */
class RetryingFlow<T> : Flow<T> {

    // 0 retries the flow in [source]; any other value combines the flows in [source]
    private val mode: Int
    /**
     * Holds a Flow when mode is 0 and an Array of flows otherwise; the casts in collect rely on
     * each constructor setting mode to match.
     */
    private val source: Any
    private val transform: Any

    constructor(
        source: Flow<T>,
        transform: suspend FlowCollector<T>.(throwable: Throwable, attempt: Long) -> Boolean
    ) {
        mode = 0
        this.source = source
        this.transform = transform
    }

    constructor(
        flows: Array<out Flow<*>>,
        transform: suspend (Any?, Any?, Any?) -> T
    ) {
        mode = 1
        source = flows
        this.transform = transform
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            0 -> {
                val predicate = transform as suspend FlowCollector<T>.(Throwable, Long) -> Boolean
                var attempt = 0L
                // Collect again as long as the predicate accepts the failure
                while (true) {
                    // A null result means the source completed without a failure, which ends the
                    // loop.
                    val throwable = (source as Flow<T>).catchImpl(collector)
                    if (throwable == null) break
                    // attempt starts at 0 for the first failure and grows only when the predicate
                    // accepts; a rejected failure is rethrown.
                    if (collector.predicate(throwable, attempt)) {
                        attempt++
                    } else {
                        throw throwable
                    }
                }
            }

            else -> {
                val combineTransform = transform as suspend (Any?, Any?, Any?) -> T
                // The transform reads args[0], args[1] and args[2], so at least three flows are
                // required; values from any further flows are ignored.
                collector.combineInternal(source as Array<out Flow<Any?>>, { null }) { args ->
                    emit(combineTransform(args[0], args[1], args[2]))
                }
            }
        }
    }
}
