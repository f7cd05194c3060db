/*
 * Immutable screen state for a loaded error group: its detail data, identifiers, source, selected
 * occurrence and tab state.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.domain.entity.ui.model.zennono.ZennoNoErrorDetail

data class DataLoadedState(
    override val title: String,
    val errorGroupGuid: String,
    val groupSource: String,
    val data: ZennoNoErrorDetail,
    val currentOccurrenceIndex: Int = 0,
    val tabState: ErrorInboxDetailViewModel.TabState,
    val guid: String
) : HasTitle
