/*
 * Accepts entity type items whose category, lowercased with the default locale, equals
 * "kubernetes" exactly.
 */
package com.newrelic.domain.entity.mapping

import com.newrelic.domain.entity.ui.model.EntityTypeItem
import java.util.Locale

internal object KubernetesTypeFilter : Function1<EntityTypeItem, Boolean> {
    override fun invoke(item: EntityTypeItem): Boolean = item.category.lowercase(Locale.getDefault()) == "kubernetes"
}
