/*
 * Supplies a stateless composable lambda object whose only output is an empty Box.
 */
package com.newrelic.feature.teams.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TeamListRowEmptyContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A size of 0.dp makes the Box take up no layout space.
        Box(modifier = Modifier.size(0.dp))
    }
}
