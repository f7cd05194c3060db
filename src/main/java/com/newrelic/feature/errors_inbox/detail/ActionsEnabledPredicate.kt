/*
 * Decides whether ErrorDetailPageContent withholds its action callback from the summary tab, where
 * true withholds it. The result depends on the error type and on the occurrence at the current tab
 * index. NoDataState and unlisted types give true, and the three crash and JavaScript types give
 * false.
 */
package com.newrelic.feature.errors_inbox.detail

class ActionsEnabledPredicate(private val viewModel: ErrorInboxDetailViewModel) : (HasTitle) -> Boolean {
    override fun invoke(state: HasTitle): Boolean {
        return when (state) {
            is DataLoadedState -> when (viewModel.errorType) {
                "JavaScriptError", "MobileCrash", "MobileHandledException" -> false
                "MobileRequestError" -> state.data.errorDetailOccurrenceSummaries
                    ?.getOrNull(viewModel.tabIndex.value)
                    ?.attributes?.attributes
                    ?.get("responseBody")
                    .isNullOrEmpty()
                "TransactionError" -> state.data.errorDetailOccurrenceSummaries
                    ?.getOrNull(viewModel.tabIndex.value)
                    ?.eventId
                    .isNullOrEmpty()
                else -> true
            }
            is NoDataState -> true
        }
    }
}
