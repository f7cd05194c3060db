package com.newrelic.feature.explorer.entitytypes.ui

/**
 * Wraps viewModel.refreshList() as a plain () -> Unit callback.
 */
class EntityTypeRefresh(private val viewModel: ExplorerEntityTypeViewModel): () -> Unit{
    override fun invoke() {
        viewModel.refreshList()
    }

}
