package com.newrelic.feature.explorer.entitydetail.errordetail

// Default content type for the summary items: none.
internal object SummaryTabDefaultKey : (Any?) -> Any? {
    /**
     * Returns null for every item, so all summary rows share one content type.
     */
    override fun invoke(index: Any?): Any? = null
}
