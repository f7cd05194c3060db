/*
 * Click handler that reports a value under key through onAttributeSet. The value is computed from
 * the stored summary by valueProvider at click time, not at construction.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary

class AttributeSetAction(
    private val onAttributeSet: (String, Any?) -> Unit,
    private val key: String,
    private val valueProvider: (ErrorDetailOccurrenceSummary) -> Any?,
    private val summary: ErrorDetailOccurrenceSummary,
) : () -> Unit {
    override fun invoke() {
        onAttributeSet(key, valueProvider(summary))
    }
}
