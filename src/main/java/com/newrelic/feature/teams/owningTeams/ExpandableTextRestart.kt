/*
 * Composable function object that renders the expandable text view for its captured string.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.Composable

private class ExpandableTextRestart(
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExpandableText(text)
    }
}
