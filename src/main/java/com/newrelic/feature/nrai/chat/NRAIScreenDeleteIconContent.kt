/*
 * Draws a delete icon button that fills the height of its row; tapping it runs
 * NRAIScreenDeleteClick on the state holder passed in, so the confirmation flag is shared with
 * whoever owns that holder.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.newrelic.theme.icon.composableIcon

internal class NRAIScreenDeleteIconContent(private val deleteConfirmationIsOpen: MutableState<Boolean>) :
    @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) {
        IconButton(
            onClick = remember { NRAIScreenDeleteClick(deleteConfirmationIsOpen) },
            modifier = Modifier.fillMaxHeight()
        ) {
            composableIcon(
                icon = deleteIcon,
                tintColor = Color.Unspecified,
                contentDescription = "delete convo"
            )
        }
    }
}
