/*
 * Requests the page after the given one, so 3 gives 4.
 */
package com.newrelic.feature.errors_inbox.detail

class NextPageAction(private val onNext: (Int) -> Unit): (Int) -> Unit {
    override fun invoke(page: Int) {
        onNext(page + 1)
    }
}
