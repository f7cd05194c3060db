/*
 * Bundles a title, error group identifiers, a retry callback, optional error and empty-results
 * messages, a loading screen state and a tab state that defaults to SUMMARY.
 */
package com.newrelic.feature.errors_inbox.detail

import com.newrelic.core.ui.LoadingScreenState

internal data class NoDataState(
    override val title: String,
    val errorGroupGuid: String,
    val groupSource: String,
    val retry: () -> Unit,
    val errorMessage: String? = null,
    val emptyResultsMessageString: String? = null,
    val state: LoadingScreenState,
    val tabState: ErrorInboxDetailViewModel.TabState = ErrorInboxDetailViewModel.TabState.SUMMARY,
    val guid: String,
) : HasTitle
