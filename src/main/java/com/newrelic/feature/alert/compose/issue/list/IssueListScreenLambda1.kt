/*
 * Draws a lazy-list item that shows a loading spinner, centred horizontally and 16 dp below the
 * item above it. As an object with no fields, one instance is shared and renders the same on each
 * call.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3
import com.newrelic.core.ui.SizzleSpinner

internal object IssueListScreenLambda1 : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer?,
        changed: Int,
    ) {
        // fillMaxWidth gives CenterHorizontally the full width to centre within, because a column
        // that wraps the spinner would leave nothing to centre.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SizzleSpinner.sizzleSpinner()
        }
    }
}
