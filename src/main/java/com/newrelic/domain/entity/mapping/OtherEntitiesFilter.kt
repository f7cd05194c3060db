/*
 * Accepts items in the exact "your system" category whose text has no regex match, and also any
 * item whose category contains "other entities". Given the same regex, it splits "your system"
 * opposite to YourSystemFilter.
 */
package com.newrelic.domain.entity.mapping

import com.newrelic.domain.entity.ui.model.EntityTypeItem
import java.util.Locale

internal class OtherEntitiesFilter(private val regex: Regex) : Function1<EntityTypeItem, Boolean> {
    override fun invoke(item: EntityTypeItem): Boolean = (item.category.lowercase(Locale.getDefault()) == "your system" && !item.itemText.contains(regex)) || (item.category
            .lowercase(Locale.getDefault())
            .contains("other entities"))
}
