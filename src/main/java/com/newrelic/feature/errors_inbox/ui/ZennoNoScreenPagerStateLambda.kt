package com.newrelic.feature.errors_inbox.ui

// Page count of the errors inbox pager.
internal object ZennoNoScreenPagerStateLambda : () -> Int {
    /**
     * Fixed at two, so adding a pager page needs this raised.
     */
    override fun invoke(): Int = 2
}
