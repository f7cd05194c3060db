/*
 * Lays out tooltip content as a top-aligned, start-aligned column that scrolls vertically and is
 * as wide as its widest child's intrinsic width. Because it takes a ColumnScope receiver, it can
 * be passed wherever a ColumnScope content lambda is expected, but it ignores that scope and opens
 * its own Column.
 */
package com.newrelic.widget.ui.compose.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class TooltipContentColumn(
    private val modifier: Modifier,
    private val content: @Composable ColumnScope.() -> Unit
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = modifier
                .padding(
                    start = paddingVertical,
                    top = paddingVertical * 0.5f,
                    end = paddingVertical,
                    bottom = paddingVertical * 0.7f
                )
                .width(IntrinsicSize.Max)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
