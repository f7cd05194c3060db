package com.newrelic.feature.errors_inbox.detail

/**
 * Suspending wrapper that returns whatever viewModel.getShareIntent produces.
 */
class ShareIntentProvider(private val viewModel: ErrorInboxDetailViewModel) {
    suspend operator fun invoke() =
        viewModel.getShareIntent()
}
