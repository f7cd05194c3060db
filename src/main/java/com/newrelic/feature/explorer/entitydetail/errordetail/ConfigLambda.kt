/*
 * Wraps EntityErrorTraceDetailViewModel.createConfig as a no-argument function object bound to one
 * view model and SavedStateHandle.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.lifecycle.SavedStateHandle

/** Aliases the [EntityErrorTraceDetailViewModel.createConfig] function. */
class ConfigLambda(
    val viewModel: EntityErrorTraceDetailViewModel,
    val savedStateHandle: SavedStateHandle
) : () -> DataLoaderConfig<ErrorTraceDetailData> by {
    /**
     * Runs on every invoke, so createConfig is called again each time and nothing is cached here.
     */
    viewModel.createConfig(savedStateHandle)
}
