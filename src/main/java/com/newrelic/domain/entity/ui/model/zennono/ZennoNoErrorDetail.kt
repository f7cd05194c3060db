/*
 * Ties an error detail's guid to its error group and source, with optional occurrence summaries
 * and exception.
 */
package com.newrelic.domain.entity.ui.model.zennono

import androidx.annotation.Keep

@Keep
data class ZennoNoErrorDetail(
    val guid: String,
    val errorGroupGuid: String,
    val groupSource: String,
    val errorDetailOccurrenceSummaries: List<ErrorDetailOccurrenceSummary>? = null,
    val exception: Exception? = null
)
