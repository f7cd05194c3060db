package com.newrelic.feature.filter

// Content type for grid items; always null
object DefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // Every item reports the same content type, so all cells are treated as one kind for
        // reuse.
        return null
    }
}
