/*
 * Accepts items whose lowercased category is exactly "your system" and whose text contains a regex
 * match anywhere, not necessarily a full match.
 */
package com.newrelic.domain.entity.mapping

import com.newrelic.domain.entity.ui.model.EntityTypeItem
import java.util.Locale

internal class YourSystemFilter(private val regex: Regex) : Function1<EntityTypeItem, Boolean> {
    override fun invoke(item: EntityTypeItem): Boolean = item.category.lowercase(Locale.getDefault()) == "your system" && item.itemText.contains(regex)
}
