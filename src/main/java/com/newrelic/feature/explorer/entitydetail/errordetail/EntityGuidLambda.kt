/*
 * Wraps EntityErrorTraceDetailViewModel.createEntityGuid as a no-argument function object bound to
 * one view model and SavedStateHandle.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.lifecycle.SavedStateHandle

/** Aliases the [EntityErrorTraceDetailViewModel.createEntityGuid] function. */
class EntityGuidLambda(
    private val viewModel: EntityErrorTraceDetailViewModel,
    private val savedStateHandle: SavedStateHandle
) : () -> String by {
    /**
     * Runs on every invoke, so createEntityGuid is called again each time.
     */
    viewModel.createEntityGuid(savedStateHandle)
}
