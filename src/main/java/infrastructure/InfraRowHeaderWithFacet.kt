/*
 * Describes one table row: its id, selection state and color, facet values, and an optional
 * alertable entity.
 */
package infrastructure

import androidx.compose.ui.graphics.Color
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.nrql.domain.NrqlFacetCase

data class InfraRowHeaderWithFacet(
    val id: String,
    val isSelected: Boolean,
    val selectedColor: Color,
    val facetValues : List<NrqlFacetCase>,
    val alertableEntity: Entity.AlertableEntity?
)
