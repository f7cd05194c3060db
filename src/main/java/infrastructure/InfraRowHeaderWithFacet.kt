package infrastructure

import androidx.compose.ui.graphics.Color
import com.newrelic.core.entity.domain.Entity

/**
 * selectedColor is kept even when isSelected is false, and alertableEntity may be null.
 */
data class InfraRowHeaderWithFacet(
    val id: String,
    val isSelected: Boolean,
    val selectedColor: Color,
    val facetValues : List<InfraColumnHeaderCell>,
    val alertableEntity: Entity.AlertableEntity?
)
