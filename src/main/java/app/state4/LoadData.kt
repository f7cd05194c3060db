package app.state4

import app.errors.model.ListHeader
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import loading.LoadState

/**
 * The entity types, grouped under their section headers in display order.
 */
data class LoadData(
    val itemsMap: Map<ListHeader, List<EntityTypeItem>>
) : LoadState
