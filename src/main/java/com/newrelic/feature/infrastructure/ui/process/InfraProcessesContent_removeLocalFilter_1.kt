/*
 * Removes a filter under the "PROCESSES" key rather than the global one, in a coroutine launched
 * on the captured scope. The returned Job lets a caller wait for or cancel the removal.
 */
package com.newrelic.feature.infrastructure.ui.process

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class InfraProcessesContent_removeLocalFilter_1(
    private val scope: CoroutineScope,
    private val viewModel: InfraProcessesViewModel,
) : Lambda<Job>(1),
    Function1<NrqlFilter, Job> {
    override fun invoke(filter: NrqlFilter): Job = scope.launch {
        viewModel.filterRepository.removeFilter("PROCESSES",
            filter)
    }
}
