/*
 * Captures a modifier, card colours, elevation and column content, then passes them unchanged to
 * ListCard each time the object is invoked.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The content field keeps its ColumnScope receiver, so ListCard decides which scope it runs in.
 */
internal class ListCardUpdate(
    val modifier: Modifier,
    val colors: CardColors,
    val elevation: CardElevation,
    val content: @Composable ColumnScope.() -> Unit,
) : @Composable Function0<Unit> {

    @Composable
    @Override
    override fun invoke() =
        ListCard(modifier, colors, elevation, content)
}
