/*
 * Wraps IssueListScreen as a composable lambda object that calls it with the stored click handler
 * and view model.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.runtime.Composable

internal class IssueListScreenRecomposer(
    val onIssueClick: (id: String) -> Unit,
    val model: IssueListViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IssueListScreen(onIssueClick, model)
    }
}
