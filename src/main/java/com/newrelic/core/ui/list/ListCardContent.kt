/*
 * Surrounds caller-supplied column content with 6dp of vertical space above and below it.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ListCardContent(val content: @Composable ColumnScope.() -> Unit) : @Composable Function1<ColumnScope, Unit> {

    @Composable
    @Override
    override fun invoke(columnScope: ColumnScope) {
        // The content lambda has ColumnScope as its receiver, so it runs against the scope passed
        // in, between two equal spacers. Together they add 12dp of height.
        Spacer(Modifier.height(6.dp))
        columnScope.content()
        Spacer(Modifier.height(6.dp))
    }
}
