/*
 * Maps a lazy list index to a content type by looking up that item.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import com.newrelic.domain.entity.ui.model.TraceSummaryItem

internal class SummaryTabContentType(
    private val defaultContentType: SummaryTabDefaultKey,
    private val list: List<TraceSummaryItem>,
) : (Int) -> Any? {
    /**
     * SummaryTabDefaultKey returns null, so every item shares one type.
     */
    override fun invoke(index: Int): Any? = defaultContentType(list[index])
}
