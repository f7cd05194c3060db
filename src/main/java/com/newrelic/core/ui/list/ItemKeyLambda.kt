package com.newrelic.core.ui.list

// Content type lookup for the indexed items; no content type is used.
internal class ItemKeyLambda(
    private val items: List<Pair<String, String>>
) : (Int) -> Any? {
    /**
     * Reading items[index] throws for an index outside items. Every row gets null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
