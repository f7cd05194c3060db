/*
 * Requests the page before the given one, so 3 gives 2.
 */
package com.newrelic.feature.errors_inbox.detail

class PreviousPageAction(
    private val onPrevious: (Int) -> Unit,
): (Int) -> Unit {
    override fun invoke(page: Int) {
        onPrevious(page - 1)
    }
}
