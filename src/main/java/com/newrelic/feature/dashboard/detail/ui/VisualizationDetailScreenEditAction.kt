/*
 * Calls onEdit with the loaded state's NRQL account id, or "Select" when that id is null, together
 * with its NRQL.
 */
package com.newrelic.feature.dashboard.detail.ui

import app.ui.keys.DataLoaded

internal data class VisualizationDetailScreenEditAction(
    val onEdit: (String, String?) -> Unit,
    val dataState: DataLoaded,
) {
    operator fun invoke() {
        onEdit((dataState).nrqlAccId ?: "Select", (dataState).nrql)
    }
}
