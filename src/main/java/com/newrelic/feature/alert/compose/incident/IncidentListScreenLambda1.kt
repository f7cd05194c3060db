/*
 * A singleton composable for a lazy list item that shows SizzleSpinner under 16dp of top padding.
 * It takes no data and ignores its LazyItemScope, so the one instance serves every call.
 */
package com.newrelic.feature.alert.compose.incident

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.SizzleSpinner

internal object IncidentListScreenLambda1 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // fillMaxWidth makes CenterHorizontally centre the spinner across the whole row instead of
        // inside a column only as wide as the spinner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SizzleSpinner()
        }
    }
}
