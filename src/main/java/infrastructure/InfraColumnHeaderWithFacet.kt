/*
 * Holds one column's label, an optional facet key, and a filter-visibility flag.
 */
package infrastructure

data class InfraColumnHeaderWithFacet(
    val headerLabel: String,
    val facetKey: String?,
    val showFilter: Boolean
)
