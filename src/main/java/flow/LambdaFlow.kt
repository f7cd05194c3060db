package flow

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow implementation that wraps a suspending lambda.
 *
 * This provides a lightweight way to define a custom flow without
 * implementing the full Flow interface manually.
 *
 * @param T The type of values emitted by the flow.
 * @property block The suspending function run against each collector.
 */
class LambdaFlow<T>(
    private val block: suspend FlowCollector<T>.() -> Unit
) : AbstractFlow<T>() {
    /**
     * AbstractFlow hands the block a checking collector, so block must emit from the collecting
     * coroutine's context.
     */
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
