/*
 * Removes a filter from the view model's filter provider under the "Infra_Global" key. The removal
 * runs in a coroutine launched in the given scope, and the caller gets back that Job.
 */
package com.newrelic.feature.entity.host.storage

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("PrivatePropertyName")
internal class RemoveGlobalFilter(
    private val scope: CoroutineScope,
    private val viewModel: HostStorageViewModel
) : (NrqlFilter) -> Job by { scope.launch { viewModel.filterProvider.removeFilter("Infra_Global", it) } }
