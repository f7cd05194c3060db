/*
 * Carries a loaded InfraSavedView list as a LoadMarker value.
 */
package app.load

import infrastructure.InfraSavedView

data class LoadSavedViews(
    val savedViews: List<InfraSavedView>
) : LoadMarker
