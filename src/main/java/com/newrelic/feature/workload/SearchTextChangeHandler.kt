/*
 * Forwards each search text change, including an empty string, to the view model unchanged.
 */
package com.newrelic.feature.workload

internal class SearchTextChangeHandler(private val receiver: WorkloadAllEntitiesViewModel) : Function1<String, Unit> {
    override fun invoke(searchText: String) {
        receiver.onSearchTextChange(searchText)
    }
}
