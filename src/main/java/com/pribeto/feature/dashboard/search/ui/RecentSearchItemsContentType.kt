package com.pribeto.feature.dashboard.search.ui

/**
 * Content type for recent search items; no content type is set.
 */
class RecentSearchItemsContentType(
    private val items: List<String>
) : (Int) -> Any? {
    /**
     * Every index gets a null content type, so all rows share one type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
