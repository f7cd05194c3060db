package com.newrelic.feature.errors_inbox.detail

/**
 * The error group detail's screen state: NoDataState (loading or failed) or DataLoadedState. Both
 * carry the title the top bar shows.
 */
sealed interface HasTitle {
    val title: String
}

/** The view model's steps name the screen state by this name. */
typealias ErrorInboxDetailUiState = HasTitle
