/*
 * Breadcrumb record; Java callers may omit attributes and then get an empty insertion-ordered map.
 */
package app.mobile.breadcrumb

data class MobileBreadcrumb @JvmOverloads constructor(
    val workflow: String,
    val name: String,
    val attributes: LinkedHashMap<String, Any> = linkedMapOf()
)
