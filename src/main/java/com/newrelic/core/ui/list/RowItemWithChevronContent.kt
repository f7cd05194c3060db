/*
 * Stores the modifier, click handler and title, then renders RowItemWithChevron with them on each
 * composable invocation.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class RowItemWithChevronContent(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val title: String,
) : @Composable Function0<Unit> {

    @Composable
    @Override
    override fun invoke() =
        RowItemWithChevron(modifier, onClick, title)
}
