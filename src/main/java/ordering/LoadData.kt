/*
 * Loaded filter state: every view, plus a mutable list of saved views.
 */
package ordering

import infrastructure.InfraSavedView

data class FilterUiStateLoaded(
    val allViews: List<InfraSavedView>,
    val savedViews: ArrayList<InfraSavedView>,
) : FilterUiState
