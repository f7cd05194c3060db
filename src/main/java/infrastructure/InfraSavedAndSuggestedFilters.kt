/*
 * Groups saved views and suggested filters, both as lists of InfraSavedView.
 */
package infrastructure

data class InfraSavedAndSuggestedFilters(
    val savedViews: List<InfraSavedView>,
    val suggestedFilters: List<InfraSavedView>
)
