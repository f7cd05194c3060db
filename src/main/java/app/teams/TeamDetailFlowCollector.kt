package app.teams

import com.newrelic.core.ext.inline.Result
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.domain.entity.ui.model.workload.Workload
import com.newrelic.feature.teams.detail.TeamDetailAndEntitiesViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * stateId picks the branch. upstream and owner are cast differently in each branch, so their
 * runtime types must fit the chosen stateId.
 */
class TeamDetailFlowCollector(
    val stateId: Int,
    val upstream: Any,
    val owner: Any
) : FlowCollector<Any?> {

    /**
     * This form always uses the pass-through branch, with action as owner.
     */
    constructor(upstream: FlowCollector<Any?>, action: suspend (value: Any?) -> Unit) : this(2, upstream, action)

    override suspend fun emit(value: Any?) {
        when (stateId) {

            // Maps each result to a workload and publishes a loaded team detail to the view model
            0 -> {
                val result = value as Result<*>
                val it: Workload =
                    when (result) {
                        is Result.Error -> Workload(status = "error")
                        Result.Loading -> Workload(status = "loading")
                        is Result.Success -> {
                            // Success carries a pair. The detail is published to the view model
                            // before the workload is emitted downstream.
                            val data = result.data as Pair<*, *>
                            (owner as TeamDetailAndEntitiesViewModel)._teamUiState.value =
                                DataLoaded(data.second as TeamDetail)
                            data.first as Workload
                        }
                    }
                (upstream as FlowCollector<Any?>).emit(it)
            }
            // Keeps the first value accepted by the predicate and stops the flow
            1 -> {
                if ((upstream as suspend (Any?) -> Boolean).invoke(value)) {
                    (owner as Ref.ObjectRef<Any?>).element = value
                    // The value is stored before throwing, so the collector still sees it after
                    // the flow stops.
                    throw AbortFlowException(this)
                }
            }
            // Runs the action on each value before passing it downstream
            else -> {
                (owner as suspend (Any?) -> Unit).invoke(value);
                (this.upstream as FlowCollector<Any?>).emit(value)
            }
        }


    }
}
