package com.newrelic.feature.explorer.entitytypes.ui

/**
 * Wraps viewModel.refresh() as a plain () -> Unit callback.
 */
class EntityTypeRefresh(private val viewModel: ExplorerEntityTypeViewModel): () -> Unit{
    override fun invoke() {
        viewModel.refresh()
    }

}
