/*
 * Click handler that always requests page 0 through onFirstPage.
 */
package com.newrelic.feature.errors_inbox.detail

class FirstPageAction(private val onFirstPage: (Int) -> Unit): () -> Unit {
    override fun invoke() {
        onFirstPage(0)
    }
}
